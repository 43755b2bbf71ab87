/*
 * Dismisses the dialog on click. One constructor serves the post detail page and the other serves
 * the floor reply page.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.DialogInterface;

/**
 * 签到次数不足的提示：点“好的”关闭对话框
 */
final class DialogOkListener implements DialogInterface.OnClickListener {

    DialogOkListener(CommunityArticleDetailsActivity activity) {
    }

    DialogOkListener(CommunityArticleReplyActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
