/*
 * Dismisses the dialog and nothing else, so the user stays on the image news page with its state
 * unchanged.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.content.DialogInterface;

/**
 * 等级不够发言的提示框：“好的”只关闭提示
 */
final class MultiSignDialogClickListener implements DialogInterface.OnClickListener {
    final NewsDetailMultiActivity activity;

    MultiSignDialogClickListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
