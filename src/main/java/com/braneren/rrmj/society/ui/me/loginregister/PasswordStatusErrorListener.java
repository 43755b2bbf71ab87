/*
 * Error side of the has-password query on the register page.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 查询是否已设置密码失败：提示错误（由父类交给页面）并隐藏进度。
 */
final class PasswordStatusErrorListener extends VolleyErrorListener {
    final RegisterActivity activity;

    PasswordStatusErrorListener(RegisterActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }

    @Override
    public void onVolleyError(VolleyError error) {
        // The failed query leaves the progress showing, and this clears it. Nothing else is done
        // in this override.
        activity.showProgress(false);
    }
}
