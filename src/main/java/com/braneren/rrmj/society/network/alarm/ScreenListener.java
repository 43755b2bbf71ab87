/*
 * Turns three system screen broadcasts into calls on one listener. The receiver is created
 * together with each instance and reads screenStateListener on every broadcast, so the listener
 * can be set or replaced after registration. All three fields are public and mutable.
 */
package com.braneren.rrmj.society.network.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕状态监听：调用者把 screenReceiver 注册到 context 上(亮屏、灭屏、解锁三个动作)，
 * 收到的动作转给 screenStateListener。
 */
public class ScreenListener {

    /** 亮屏、灭屏、解锁 */
    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public Context context;
    public ScreenStateListener screenStateListener;
    /**
     * Register and later unregister this same instance, because Android matches receivers by
     * object.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a listener is set are dropped.
            if (screenStateListener == null) {
                return;
            }
            String action = intent.getAction();
            // The constant is on the left so a null action cannot throw; any other action falls
            // through and no call is made.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenStateListener.onUserPresent();
            }
        }
    };

    /**
     * Stores only the context; screenStateListener stays null until it is assigned.
     */
    public ScreenListener(Context context) {
        this.context = context;
    }
}
