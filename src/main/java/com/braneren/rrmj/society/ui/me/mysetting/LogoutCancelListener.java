/*
 * The "No" button of the logout dialog, which only dismisses the dialog and leaves the session
 * untouched.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.DialogInterface;

/**
 * 退出登录对话框的“否”：关闭对话框
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    final MySettingActivity activity;

    LogoutCancelListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
