/*
 * A click on the floor itself resets the reply target. It sets the hint, focuses the input, binds
 * send to the activity's usual check and opens the keyboard.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

/**
 * 点这层楼本身：改回“回复此楼”，发送按钮回到回复这层楼
 */
final class ReplyActionListener implements View.OnClickListener {
    final CommunityArticleReplyActivity activity;

    ReplyActionListener(CommunityArticleReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns early when the input view is not bound yet.
        if (activity.et_input_content == null) {
            return;
        }
        activity.et_input_content.setHint("\u56de\u590d\u6b64\u697c....");
        activity.et_input_content.requestFocus();
        View send = activity.findViewById(com.braneren.rrmj.society.R.id.rl_send);
        if (send != null) {
            // Setting a new listener replaces whatever click listener the send button had before.
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.btnClickEvent(view);
                }
            });
        }
        activity.showKeyboard();
    }
}
