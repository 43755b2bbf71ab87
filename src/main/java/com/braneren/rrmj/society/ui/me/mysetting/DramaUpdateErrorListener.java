/*
 * When the drama update reminder request fails, inverts the tv_update_drama switch's current
 * checked state. This puts it back to where it was before the toggle that sent the request. The
 * context and handler go to the base VolleyErrorListener.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 番剧更新提醒请求失败：开关退回原来的状态
 */
final class DramaUpdateErrorListener extends VolleyErrorListener {
    final MySettingActivity activity;

    DramaUpdateErrorListener(MySettingActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }

    @Override
    public void onVolleyError(VolleyError error) {
        activity.tv_update_drama.setChecked(!activity.tv_update_drama.isChecked());
    }
}
