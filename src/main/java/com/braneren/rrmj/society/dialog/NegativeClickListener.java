/*
 * Handles the decline button of the mobile-network download prompt by only dismissing it; no
 * setting is changed.
 */
package com.braneren.rrmj.society.dialog;

import android.content.DialogInterface;

/**
 * 非WiFi网络下不开启下载：关闭询问框，不下载。
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
    final DialogDownload dialogDownload;

    NegativeClickListener(DialogDownload dialogDownload) {
        this.dialogDownload = dialogDownload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
