/*
 * Static fields that carry a clicked native ad from the splash screen to the home screen.
 */
package com.braneren.rrmj.society.ui;

import com.youdao.sdk.nativeads.NativeResponse;

/**
 * 启动页上被点击的有道开屏广告：启动页关闭后仍保留，首页第一次 onResume 时处理这次点击
 */
final class AdSdkHolder {
    /** 有待首页处理的广告点击 */
    static volatile boolean needsInit = false;
    /** 被点击的广告 */
    static NativeResponse nativeAdsHelper;

    private AdSdkHolder() {
    }
}
