/*
 * Umeng callback passed when push is enabled; success and failure are both ignored, so nothing
 * reports a failed switch.
 */
package com.braneren.rrmj.society.ui;

import com.umeng.message.IUmengCallback;

/**
 * 按设置开启推送的结果，无需处理
 */
final class PushEnableCallback implements IUmengCallback {
    final MainActivity activity;

    PushEnableCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
    }
}
