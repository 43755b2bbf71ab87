/*
 * Handles the unlike request's JSON reply for image news. Only a code equal to the SUCCESS status
 * calls likeDelOne. Any other code shows the server's msg, and a missing code reads as -1. Network
 * errors are ignored silently.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.util.ToastUtils;

import org.json.JSONObject;

/**
 * 取消赞的结果：成功后恢复赞数并熄灭
 */
final class MultiDelLikeResponseListener implements CommentLikeTask.onResultJsonListener {
    final NewsDetailMultiActivity activity;

    MultiDelLikeResponseListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("code", -1) == StatuErrorEnum.SUCCESS.getCode()) {
            activity.likeDelOne();
        } else {
            ToastUtils.showShort(activity, jsonObject.optString("msg"));
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
    }
}
