/*
 * Cancel button of the save-on-exit prompt: only dismisses the dialog, leaving the activity open
 * and the channel selection not uploaded.
 */
package com.braneren.rrmj.society.ui.category;

import android.content.DialogInterface;

/**
 * “退出保存修改？”选取消：关掉对话框，留在本页
 */
final class CategoryCancelClickListener implements DialogInterface.OnClickListener {
    final CategorySelectActivity activity;

    CategoryCancelClickListener(CategorySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
