/*
 * Reacts to the playback-state broadcasts that a session registers for. It sets the session's
 * reverseReady and paused flags, stops its reverse listener on stop, error or end, and on playing
 * restarts the progress poll. The poll runs on message 222 of the session's progress handler, so
 * the receiver clears any queued 222 before sending one, which leaves a single once-a-second
 * polling chain.
 */
package com.hpplay.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActionReceiver extends BroadcastReceiver {
    final AirPlaySession session;

    ActionReceiver(AirPlaySession airPlaySession) {
        super();
        session = airPlaySession;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.hpplaysdk.happycast.airplayreverseok")) {
            session.reverseReady = true;
        } else if (action.equals("com.hpplaysdk.happycast.airplaystopped")) {
            session.stopReverse();
        } else if (action.equals("com.hpplaysdk.happycast.airplayerror")
                || action.equals("com.hpplaysdk.happycast.airplayended")) {
            session.stopReverse();
        } else if (action.equals("com.hpplaysdk.happycast.disconnectdevice")) {
            // nothing to do
        } else if (action.equals("com.hpplaysdk.happycast.airplayplaying")) {
            // Clearing paused first matters: while paused is true, the poll handler skips its work
            // and schedules no next tick.
            session.paused = false;
            if (session.progressThread != null) {
                if (session.progressThread.isAlive()) {
                    while (session.progressHandler.hasMessages(222)) {
                        session.progressHandler.removeMessages(222);
                    }
                    session.progressHandler.sendEmptyMessage(222);
                }
            } else {
                // Creating the thread also builds progressHandler on the thread's looper, so the
                // first poll can be queued right after.
                session.startProgressThread();
                if (session.progressHandler != null) {
                    while (session.progressHandler.hasMessages(222)) {
                        session.progressHandler.removeMessages(222);
                    }
                    session.progressHandler.sendEmptyMessage(222);
                }
            }
        } else if (action.equals("com.hpplaysdk.happycast.airplaypaused")) {
            session.paused = true;
        }
    }
}
