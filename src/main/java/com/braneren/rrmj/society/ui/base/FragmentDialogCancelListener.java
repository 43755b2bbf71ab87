/*
 * When the dialog it is set on is cancelled, hands off to the fragment's cancelDialogListerner
 * hook; the dialog itself is not touched here.
 */
package com.braneren.rrmj.society.ui.base;

import android.content.DialogInterface;

/**
 * 等待对话框被取消时通知 Fragment
 */
final class FragmentDialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    FragmentDialogCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.cancelDialogListerner();
    }
}
