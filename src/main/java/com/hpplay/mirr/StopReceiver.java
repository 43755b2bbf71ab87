/*
 * Receives the occupy, disconnect and forbidden broadcasts that MirrorManager registers it for.
 * For any of these it stops mirroring on a new thread through StopTask, which keeps the teardown
 * and its 100 ms sleep off the thread delivering the broadcast.
 */
package com.hpplay.mirr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hpplay.sysinfo.Logger;

final class StopReceiver extends BroadcastReceiver {
    final MirrorManager owner;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log();

        if ("com.hpplaysdk.happycast.connectoccupy".equals(action) || "com.hpplaysdk.happycast.disconnectdevice".equals(action) || "com.hpplaysdk.happycast.forbidden".equals(action)) {
            new Thread(new StopTask(this)).start();
        }
    }

    StopReceiver(MirrorManager owner) {
        super();
        this.owner = owner;
    }
}
