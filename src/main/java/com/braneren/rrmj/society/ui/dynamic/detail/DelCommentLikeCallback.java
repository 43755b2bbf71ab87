package com.braneren.rrmj.society.ui.dynamic.detail;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.util.Tools;

import org.json.JSONObject;

/**
 * 取消评论点赞的结果：成功时改这条评论的赞数和状态
 */
final class DelCommentLikeCallback implements CommentLikeTask.onResultJsonListener {
    final DynamicCommentFragment fragment;
    final CommentParcel parcel;
    final int position;

    DelCommentLikeCallback(DynamicCommentFragment fragment, CommentParcel parcel, int position) {
        this.fragment = fragment;
        this.parcel = parcel;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (Tools.jsonIsSuss(fragment.mActivity, jsonObject, true)) {
            parcel.setLiked(false);
            parcel.setLike(false);
            parcel.setLikeCount(Math.max(0, parcel.getLikeCount() - 1));
            if (position >= 0 && position < fragment.mAdapter.getItemCount()) {
                fragment.mAdapter.set(position, parcel);
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
    }
}
