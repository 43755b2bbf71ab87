/*
 * Button listener for a reminder dialog on the user page; any button only dismisses the dialog,
 * and the held fragment is not used.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.DialogInterface;

/**
 * 提醒对话框的“好的”：关闭对话框
 */
final class ReminderClickListener implements DialogInterface.OnClickListener {
    final UserMeFragment fragment;

    ReminderClickListener(UserMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
