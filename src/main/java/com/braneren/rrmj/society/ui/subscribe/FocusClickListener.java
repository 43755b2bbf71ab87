/*
 * Toggles the subscription to one UP host from a row of the subscription list. A guest is sent to
 * login. Otherwise the new state is the opposite of the parcel's current flag, and a follow or
 * unfollow task with the token and host id is sent. The parcel takes the new state and the adapter
 * redraws only when the server accepts, so a failed request leaves the row unchanged.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.view.View;

import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.FocusTask;
import com.braneren.rrmj.society.network.task.UnfocusTask;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 订阅按钮：已订阅时取消订阅，否则订阅；成功后刷新这一行
 */
final class FocusClickListener implements View.OnClickListener {
    final ManageUPSubscribeFragment.UperListAdapter adapter;
    final ZimuzuParcel zimuzu;

    FocusClickListener(ManageUPSubscribeFragment.UperListAdapter adapter, ZimuzuParcel zimuzu) {
        this.adapter = adapter;
        this.zimuzu = zimuzu;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(adapter.activity);
            return;
        }
        // The target state is fixed when the row is tapped, so the callback applies that state.
        // For example, an unsubscribed host gives focus true and sends a FocusTask.
        final boolean focus = !zimuzu.isFocus();
        TaskListener listener = new TaskListener() {
            @Override
            public void onSuccess(Object result) {
                zimuzu.setFocus(focus);
                ToastUtils.showShort(adapter.activity, focus ? "订阅成功" : "已取消订阅");
                // Redraws the list so this row shows the updated subscription flag.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(adapter.activity, errorMsg);
            }

            // Errors show nothing to the user.
            @Override
            public void onError(Exception e) {
            }
        };
        String token = UserSession.getInstance().token;
        String id = String.valueOf(zimuzu.getId());
        if (focus) {
            // Follow and unfollow requests use different tags.
            new FocusTask(adapter.activity, adapter.activity.mHandler, "Focus_uper_task", listener,
                    ApiParams.focusParams(token, id)).execute();
        } else {
            new UnfocusTask(adapter.activity, adapter.activity.mHandler, "UNFocus_uper_task", listener,
                    ApiParams.unfocusParams(token, id)).execute();
        }
    }
}
