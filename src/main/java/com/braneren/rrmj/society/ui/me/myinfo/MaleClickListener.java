/*
 * Puts 男 on the sex button. isChangeSex is recomputed against activity.sex rather than
 * accumulated, so an original value of 男 gives false.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.DialogInterface;

/**
 * 性别对话框的“男”：按钮显示男，与原来的性别不同时记为已修改
 */
final class MaleClickListener implements DialogInterface.OnClickListener {
    final MyInfoActivity activity;

    MaleClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.btn_UserInfo_sex.setText("男");
        activity.isChangeSex = !"男".equals(activity.sex);
        dialog.dismiss();
    }
}
