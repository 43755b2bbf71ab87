/*
 * Handles a tap on a comment row by turning it into a reply. The row's tag must hold the comment,
 * and a logged-out user is sent to login. Otherwise a CommentEvent is built and passed straight
 * into the comment page's own handler.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

import com.braneren.rrmj.society.eventbus.event.CommentEvent;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 点一条评论：回复它(行的 tag 是这条评论)；未登录先去登录
 */
final class CommentClickListener implements View.OnClickListener {
    final NewsCommentActivity activity;

    CommentClickListener(NewsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Rows whose tag is not a comment are ignored, and so is a null tag.
        if (!(v.getTag() instanceof CommentParcel)) {
            return;
        }
        if (!BaseActivity.isLogin()) {
            activity.loginActivity();
            return;
        }
        // 直接交给本页面处理，不经 EventBus，以免下面的详情页也收到
        CommentEvent event = new CommentEvent();
        event.setCommentParcel((CommentParcel) v.getTag());
        activity.onEventMainThread(event);
    }
}
