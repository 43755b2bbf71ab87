/*
 * Applies the server result of liking or unliking one comment to its local CommentParcel and
 * redraws that row in the comment fragment's adapter. The like flag chosen at construction decides
 * the direction; DelCommentLikeCallback reuses this class with false, and network errors change
 * nothing.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.util.Tools;

import org.json.JSONObject;

/**
 * 给评论点赞（或取消赞）的结果：成功时改这条评论的赞数和状态
 */
class AddCommentLikeCallback implements CommentLikeTask.onResultJsonListener {
    final DynamicCommentFragment fragment;
    final CommentParcel parcel;
    final int position;
    private final boolean like;

    AddCommentLikeCallback(DynamicCommentFragment fragment, CommentParcel parcel, int position) {
        this(fragment, parcel, position, true);
    }

    AddCommentLikeCallback(DynamicCommentFragment fragment, CommentParcel parcel, int position, boolean like) {
        this.fragment = fragment;
        this.parcel = parcel;
        this.position = position;
        this.like = like;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (Tools.jsonIsSuss(fragment.mActivity, jsonObject, true)) {
            parcel.setLiked(like);
            parcel.setLike(like);
            // Liking adds one, so 5 becomes 6; unliking subtracts one but is clamped at zero, so 5
            // becomes 4 and 0 stays 0.
            parcel.setLikeCount(like ? parcel.getLikeCount() + 1 : Math.max(0, parcel.getLikeCount() - 1));
            // An out-of-range position skips the adapter update, but the parcel itself still keeps
            // its new liked state and count.
            if (position >= 0 && position < fragment.mAdapter.getItemCount()) {
                fragment.mAdapter.set(position, parcel);
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
    }
}
