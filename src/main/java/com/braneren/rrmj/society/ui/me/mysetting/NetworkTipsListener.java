/*
 * Switch listener that saves the no-network tips setting in SettingPrefs. It takes no other
 * action.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.widget.CompoundButton;

import com.braneren.rrmj.society.session.SettingPrefs;

/**
 * 无网络提示条的开关：保存设置
 */
final class NetworkTipsListener implements CompoundButton.OnCheckedChangeListener {
    final MySettingActivity activity;

    NetworkTipsListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingPrefs.setNetworkTipsEnabled(isChecked);
    }
}
