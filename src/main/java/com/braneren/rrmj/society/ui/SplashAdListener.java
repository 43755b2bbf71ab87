/*
 * Maps the SDK's splash-ad callbacks onto the activity: a failure marks the request as failed,
 * showing cancels the timeout, a click sets isClickedEAD, and closing leaves only while canJump is
 * true.
 */
package com.braneren.rrmj.society.ui;

import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.List;

/**
 * 二米(EAD)开屏广告的状态
 */
final class SplashAdListener implements AdListener {
    final AppSplashActivity activity;

    SplashAdListener(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
    }

    @Override
    public void onDataLoadAdFailed(int errorCode, String errorMessage) {
        // 没有广告：记下请求失败，超时(ShutDownErmaAdRunnable)后进入下一页
        activity.setAdRequestSuccess("false");
    }

    @Override
    public void onAdViewShow() {
        // 广告已显示，取消超时关闭
        activity.mHandler.removeCallbacks(activity.timerShutDownErmaAd);
    }

    @Override
    public void onAdViewClick() {
        // 点击了广告，从广告页返回时 onResume 进入下一页
        activity.isClickedEAD = true;
    }

    @Override
    public void onAdClose() {
        // 在前台时才跳转，否则由 onResume 跳转
        if (activity.canJump) {
            activity.next();
        }
    }
}
