/*
 * Sets the sex button to 女 and recomputes isChangeSex against the original activity.sex, so
 * choosing the original value again clears the flag.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.DialogInterface;

/**
 * 性别对话框的“女”：按钮显示女，与原来的性别不同时记为已修改
 */
final class FemaleClickListener implements DialogInterface.OnClickListener {
    final MyInfoActivity activity;

    FemaleClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.btn_UserInfo_sex.setText("女");
        activity.isChangeSex = !"女".equals(activity.sex);
        dialog.dismiss();
    }
}
