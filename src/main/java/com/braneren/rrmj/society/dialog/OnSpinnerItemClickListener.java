/*
 * Shows a two-button alert. Cancel only closes it. The confirm button closes it and then opens the
 * forgot-password screen through ActivityUtils.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 修改密码时账号已设过密码、本机却没有存密码(如用验证码或第三方登录)：提示改用找回密码，
 * 确定后打开找回密码页
 */
public class OnSpinnerItemClickListener {
    private final Activity activity;

    /**
     * @param type 设置页传1(修改密码)
     */
    public OnSpinnerItemClickListener(Activity activity, int type) {
        this.activity = activity;
    }

    /**
     * Each call builds and shows a new alert, so two calls show two stacked alerts.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage("账号已设置过密码，可通过找回密码重新设置")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("找回密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert is dismissed before navigating, so it is gone when the user
                        // comes back to this activity.
                        dialog.dismiss();
                        ActivityUtils.goForgetActivity(activity);
                    }
                })
                .create()
                .show();
    }
}
