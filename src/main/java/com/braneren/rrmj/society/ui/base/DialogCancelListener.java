/*
 * When the dialog it is set on is cancelled, hands off to the activity's cancelDialogListerner
 * hook; the dialog itself is not touched here.
 */
package com.braneren.rrmj.society.ui.base;

import android.content.DialogInterface;

/**
 * 等待对话框被取消时通知 Activity
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    DialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelDialogListerner();
    }
}
