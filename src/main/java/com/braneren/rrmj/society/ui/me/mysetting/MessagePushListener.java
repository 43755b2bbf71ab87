/*
 * Switch listener for message push. It saves the new state in SettingPrefs.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.widget.CompoundButton;

import com.umeng.message.PushAgent;
import com.braneren.rrmj.society.session.SettingPrefs;

/**
 * 消息推送的开关：保存设置，并立即开启或关闭推送
 */
final class MessagePushListener implements CompoundButton.OnCheckedChangeListener {
    final MySettingActivity activity;

    MessagePushListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is written first, then the push agent is enabled or disabled to match.
        // Both calls pass null, so no completion callback is registered.
        SettingPrefs.setMessagePushEnabled(isChecked);
        if (isChecked) {
            PushAgent.getInstance(activity).enable(null);
        } else {
            PushAgent.getInstance(activity).disable(null);
        }
    }
}
