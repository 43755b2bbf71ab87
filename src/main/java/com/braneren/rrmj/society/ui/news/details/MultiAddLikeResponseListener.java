/*
 * Handles the like request's JSON reply for image news. Only a code equal to the SUCCESS status
 * calls likeAddOne. Any other code shows the server's msg, and a missing code reads as -1. Network
 * errors are ignored.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.util.ToastUtils;

import org.json.JSONObject;

/**
 * 点赞的结果：成功后赞数加一并点亮
 */
final class MultiAddLikeResponseListener implements CommentLikeTask.onResultJsonListener {
    final NewsDetailMultiActivity activity;

    MultiAddLikeResponseListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("code", -1) == StatuErrorEnum.SUCCESS.getCode()) {
            activity.likeAddOne();
        } else {
            ToastUtils.showShort(activity, jsonObject.optString("msg"));
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
    }
}
