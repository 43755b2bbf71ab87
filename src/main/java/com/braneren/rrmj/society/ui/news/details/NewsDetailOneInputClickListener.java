/*
 * Handles a tap on the comment input of the news detail page. A guest has the comment bar reset
 * and is sent to login. A logged-in user gets the send bar and the keyboard.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 点评论输入框：未登录去登录；已登录时评论栏已进入输入状态，再显示带发送按钮的输入条并弹出键盘
 */
final class NewsDetailOneInputClickListener implements View.OnClickListener {
    final NewsDetailOneActivity activity;

    NewsDetailOneInputClickListener(NewsDetailOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isLogin()) {
            // The bar is reset first so it does not stay in its input state while the login page
            // is open.
            activity.mCommentLayout.setBackPressed();
            activity.loginActivity();
            return;
        }
        activity.llyt_comment.setVisibility(View.VISIBLE);
        activity.showKeyboard();
    }
}
