/*
 * Button handler for the comment page's sign-in prompt. It only dismisses the dialog and leaves
 * the page and the input untouched.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.content.DialogInterface;

/**
 * 签到提示框的按钮：只关闭提示
 */
final class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    final NewsCommentActivity activity;

    LoginDialogCancelListener(NewsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
