/*
 * Switch listener that saves, in SettingPrefs, whether downloads are allowed off Wi-Fi. It takes
 * no other action.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.widget.CompoundButton;

import com.braneren.rrmj.society.session.SettingPrefs;

/**
 * 移动网络下下载的开关：保存设置
 */
final class NotWifiDownloadListener implements CompoundButton.OnCheckedChangeListener {
    final MySettingActivity activity;

    NotWifiDownloadListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingPrefs.setNotWifiDownloadEnabled(isChecked);
    }
}
