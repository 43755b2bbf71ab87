/*
 * Dialog button handler for the forum page that closes the dialog whichever button was pressed.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.DialogInterface;

/**
 * 签到次数不足的提示：关闭对话框
 */
final class NegativeButtonListener implements DialogInterface.OnClickListener {
    final CommunityDetailActivity activity;

    NegativeButtonListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
