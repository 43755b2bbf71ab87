/*
 * When the version check fails, hides the activity's small progress bar, pbar_small. The context
 * and handler go to the base VolleyErrorListener.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 版本更新请求失败：收起进度条
 */
final class VersionErrorListener extends VolleyErrorListener {
    final MySettingActivity activity;

    VersionErrorListener(MySettingActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }

    @Override
    public void onVolleyError(VolleyError error) {
        activity.pbar_small.setVisibility(View.GONE);
    }
}
