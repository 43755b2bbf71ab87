/*
 * Dismisses the dialog on click. Which button was pressed is ignored, and the stored activity is
 * not read by the click.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.content.DialogInterface;

import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 签到提示框的"好的": 关闭
 */
class DialogNegativeListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    DialogNegativeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
