/*
 * Button listener for a prompt dialog on the detail page; any button only dismisses the dialog,
 * and the held activity is not touched.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.content.DialogInterface;

/**
 * 签到提示框的按钮：关闭提示框
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    final DynamicDetailActivity activity;

    DialogCancelListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
