/*
 * Handles the accept button of the mobile-network download prompt: it saves the setting, raises
 * the shared flag and dismisses.
 */
package com.braneren.rrmj.society.dialog;

import android.content.DialogInterface;

import com.braneren.rrmj.society.config.SettingConfig;

/**
 * 非WiFi网络下开启下载：保存“允许非WiFi下载”的设置（与设置页是同一项），之后的下载不再询问。
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
    final DialogDownload dialogDownload;
    /**
     * One-element array shared with the code that built the prompt, so the true written in onClick
     * can be seen there after the click.
     */
    private final boolean[] canContinue;

    PositiveClickListener(DialogDownload dialogDownload, boolean[] canContinue) {
        this.dialogDownload = dialogDownload;
        this.canContinue = canContinue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingConfig.getInstance().setNotWifiDownload(true);
        canContinue[0] = true;
        dialog.dismiss();
    }
}
