/*
 * Forwards connectivity-change broadcasts to the top fragment's mobile-network check.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化: 播放中换到移动网络(且没有允许)时暂停并提示
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    final VideoDetailTopFragment fragment;

    NetworkChangeReceiver(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before the player exists there is nothing to pause. A detached fragment or a missing
        // video view would leave the check without a target.
        if (fragment.hasInitPlayer && fragment.isAdded() && fragment.mVideoView != null) {
            fragment.setOnMobileNetNotice(context, false);
        }
    }
}
