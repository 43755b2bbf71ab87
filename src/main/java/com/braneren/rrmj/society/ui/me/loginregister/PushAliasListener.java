/*
 * Callback for the push alias request. It only writes the success flag and message to the debug
 * log under LoginActivity.TAG.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.util.Log;

import com.umeng.message.UTrack;

/**
 * 登录后以用户ID设置推送别名的结果，只记日志。
 */
final class PushAliasListener implements UTrack.ICallBack {
    final LoginActivity activity;

    PushAliasListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {
        Log.d(LoginActivity.TAG, "addAlias " + isSuccess + " " + message);
    }
}
