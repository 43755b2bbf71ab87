/*
 * Puts 保密 on the sex button and sets isChangeSex only when activity.sex differs, so choosing the
 * starting value again resets the flag.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.DialogInterface;

/**
 * 性别对话框的“保密”：按钮显示保密，与原来的性别不同时记为已修改
 */
final class SecretClickListener implements DialogInterface.OnClickListener {
    final MyInfoActivity activity;

    SecretClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.btn_UserInfo_sex.setText("保密");
        activity.isChangeSex = !"保密".equals(activity.sex);
        dialog.dismiss();
    }
}
