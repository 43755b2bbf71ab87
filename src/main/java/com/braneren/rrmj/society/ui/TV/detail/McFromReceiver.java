/*
 * A receiver tied to the top fragment. Its handler leaves both the fragment and playback
 * unchanged.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "Send-MC-From"广播的接收者。应用里没有发这个广播的地方, 收到时不做事
 */
class McFromReceiver extends BroadcastReceiver {

    final VideoDetailTopFragment fragment;

    McFromReceiver(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
