/*
 * Callback for liking a dynamic from the detail page. When Tools.jsonIsSuss accepts the response,
 * the activity raises its local like count through likeAddOne; network errors are ignored.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.util.Tools;

import org.json.JSONObject;

/**
 * 给动态点赞的结果：成功时本地赞数+1
 */
final class AddLikeListener implements CommentLikeTask.onResultJsonListener {
    final DynamicDetailActivity activity;

    AddLikeListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (Tools.jsonIsSuss(activity, jsonObject, true)) {
            activity.likeAddOne();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
    }
}
