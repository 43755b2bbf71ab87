/*
 * Turns battery broadcasts into a whole-number percentage and sends it to the fragment's handler
 * as message 1.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Message;

/**
 * 电量变化: 以百分数发给页面(消息1, 即BATTERYCHANGE), 全屏控制栏显示它
 */
class BatteryReceiver extends BroadcastReceiver {

    final VideoDetailTopFragment fragment;

    BatteryReceiver(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A scale of 0 or less would break the division below, and without a handler there is
        // nowhere to send the result.
        if (fragment.mHandler == null || scale <= 0) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1;
        // Integer division truncates. For example, level 45 and scale 50 give 90, and level 1 and
        // scale 3 give 33.
        msg.obj = level * 100 / scale;
        fragment.mHandler.sendMessage(msg);
    }
}
