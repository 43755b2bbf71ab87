/*
 * Toggles following for one author search result. A logged-out user is sent to login and nothing
 * else happens. Otherwise the target state is the opposite of the author's current flag, and a
 * FocusTask or UnfocusTask is started with the session token and the author id. On success the
 * flag is stored, a toast is shown and the whole adapter is refreshed.
 */
package com.braneren.rrmj.society.main.search;

import android.content.Context;
import android.view.View;

import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.FocusTask;
import com.braneren.rrmj.society.network.task.UnfocusTask;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.parcel.AuthorParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * UP主结果里的订阅按钮：未登录先登录；已订阅时取消订阅，否则订阅，成功后刷新这一行
 */
final class FollowClickListener implements View.OnClickListener {
    final UPSearchContentFragment.AuthorAdapter adapter;
    final AuthorParcel author;

    FollowClickListener(UPSearchContentFragment.AuthorAdapter adapter, AuthorParcel author) {
        this.adapter = adapter;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        if (!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(context);
            return;
        }
        // Captured once so the callback stores the state that was requested; for example, an
        // author who is not followed gives true and starts a FocusTask.
        final boolean focus = !author.getFocus();
        TaskListener listener = new TaskListener() {
            @Override
            public void onSuccess(Object result) {
                author.setFocus(focus);
                ToastUtils.showShort(context, focus ? "订阅成功" : "已取消订阅");
                // Refreshes the whole list so the button redraws from the updated flag.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(context, errorMsg);
            }

            @Override
            public void onError(Exception e) {
            }
        };
        String token = UserSession.getInstance().token;
        String id = String.valueOf(author.getId());
        if (focus) {
            new FocusTask(context, null, "UPSearchContentFragment_volley_focus", listener,
                    ApiParams.focusParams(token, id)).execute();
        } else {
            new UnfocusTask(context, null, "UPSearchContentFragment_volley_unfocus", listener,
                    ApiParams.unfocusParams(token, id)).execute();
        }
    }
}
