/*
 * Dialog button handler that dismisses the dialog it was pressed in, whichever button was used.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.DialogInterface;

/**
 * 签到次数不足的提示：关闭对话框
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    final CommunityListFragment fragment;

    DialogCancelListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
