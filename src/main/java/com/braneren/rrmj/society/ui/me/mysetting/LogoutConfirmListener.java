/*
 * The "Yes" button of the logout dialog. It dismisses the dialog first, then calls the activity's
 * logout.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.DialogInterface;

/**
 * 退出登录对话框的“是”：退出登录
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MySettingActivity activity;

    LogoutConfirmListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.logout();
    }
}
