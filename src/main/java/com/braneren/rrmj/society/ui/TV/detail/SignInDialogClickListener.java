/*
 * A dialog button handler that dismisses the dialog for any button. Its constructors accept either
 * fragment type and keep nothing.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.DialogInterface;

/**
 * 签到提示框的"好的": 关闭
 */
class SignInDialogClickListener implements DialogInterface.OnClickListener {

    SignInDialogClickListener(CommentFragment fragment) {
    }

    SignInDialogClickListener(VideoDetailBottomFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
