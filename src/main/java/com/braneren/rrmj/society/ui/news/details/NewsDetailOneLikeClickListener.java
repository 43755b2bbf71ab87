/*
 * Sends a like for the current news item from the detail page. The click checks login first, then
 * that the detail is loaded and not already liked, and then runs a CommentLikeTask with the user
 * token and the news id. The code field of the reply decides the outcome. The success code sets
 * the local like flag and shows a toast; any other code shows the server message. The local flag
 * changes only after the server confirms the like.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import org.json.JSONObject;

/**
 * 给资讯点赞：要登录，详情取到后才能点，赞过的不再发请求
 */
final class NewsDetailOneLikeClickListener implements View.OnClickListener {
    /**
     * Tag for this page's like requests, passed to CommentLikeTask.
     */
    private static final String VOLLEY_TAG = "NewsDetailOneActivityVOLLEY_TAG_TWO";

    final NewsDetailOneActivity activity;

    NewsDetailOneLikeClickListener(NewsDetailOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(activity);
            return;
        }
        // Stops here when the detail is not loaded yet, and when it is already liked, so no repeat
        // request is sent.
        if (activity.mDetailParcel == null || activity.mDetailParcel.isLike()) {
            return;
        }
        CommentLikeTask likeTask = new CommentLikeTask(activity, activity.mHandler, VOLLEY_TAG,
                new CommentLikeTask.onResultJsonListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A missing code reads as -1, so a reply without a code counts as a
                        // failure.
                        if (jsonObject.optInt("code", -1) == StatuErrorEnum.SUCCESS.getCode()) {
                            // The field is read again when the reply arrives rather than reusing
                            // the parcel seen at tap time, so it is checked for null again.
                            if (activity.mDetailParcel != null) {
                                activity.mDetailParcel.setIsLike(true);
                            }
                            ToastUtils.showShort(activity, "点赞成功");
                        } else {
                            ToastUtils.showShort(activity, jsonObject.optString("msg"));
                        }
                    }

                    // Network errors show nothing to the user.
                    @Override
                    public void onError(VolleyError volleyError) {
                    }
                },
                ApiParams.likeParams(UserSession.getInstance().token, String.valueOf(activity.mDetailParcel.getId())));
        // The URL is set on the task after it is built and before execute.
        likeTask.url = ApiUrls.likeUrl();
        likeTask.execute();
    }
}
