/*
 * Dismisses the unsaved-changes dialog first, then calls postUserInfo to send the edited profile.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.DialogInterface;

/**
 * 资料已修改对话框的“保存”：提交修改
 */
final class SaveClickListener implements DialogInterface.OnClickListener {
    final MyInfoActivity activity;

    SaveClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.postUserInfo();
    }
}
