/*
 * Handles the result of unliking a post on the detail page. A code of 0 means success; any other
 * code shows the server's message.
 */
package com.braneren.rrmj.society.ui.community;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.util.ToastUtils;

import org.json.JSONObject;

/**
 * 给帖子取消赞的结果：成功后评论栏显示新状态，并重新取楼层（点赞的人随之更新）
 */
final class DelLikeCallback implements CommentLikeTask.onResultJsonListener {
    final CommunityArticleDetailsActivity activity;
    final ReplyParcel replyParcel;

    DelLikeCallback(CommunityArticleDetailsActivity activity, ReplyParcel replyParcel) {
        this.activity = activity;
        this.replyParcel = replyParcel;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A missing code reads as -1 and counts as a failure.
        if (jsonObject.optInt("code", -1) == 0) {
            activity.rlv_reply.setIsLike(false);
            // The refresh reloads the floors, and ArticleMvcListener then sets the like flag again
            // from floor 0.
            activity.mMVCHelper.refresh();
        } else {
            ToastUtils.showShort(activity, jsonObject.optString("msg"));
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
    }
}
