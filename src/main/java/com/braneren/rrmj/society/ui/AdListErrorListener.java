/*
 * Handles a failed or timed-out ad-list request: it marks the request as failed for the splash
 * statistics, then leaves the splash screen after a delay.
 */
package com.braneren.rrmj.society.ui;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 广告列表请求失败(或超时)：记下请求失败，3秒后进入下一页
 */
final class AdListErrorListener extends VolleyErrorListener {
    final AppSplashActivity activity;

    AdListErrorListener(AppSplashActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        activity.setAdRequestSuccess("false");
        activity.saveSplashData("");
        // The 3000 ms delay is posted on the handler given to the constructor, which then runs
        // DelayedNextRunnable to call next().
        mHandler.postDelayed(new DelayedNextRunnable(activity), 3000);
    }
}
