/*
 * Result of unliking a comment: it reuses AddCommentLikeCallback with like set to false, so
 * success lowers the count, clamped at zero.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import com.braneren.rrmj.society.parcel.CommentParcel;

/**
 * 取消评论点赞的结果：成功时改这条评论的赞数和状态
 */
final class DelCommentLikeCallback extends AddCommentLikeCallback {
    DelCommentLikeCallback(DynamicCommentFragment fragment, CommentParcel parcel, int position) {
        super(fragment, parcel, position, false);
    }
}
