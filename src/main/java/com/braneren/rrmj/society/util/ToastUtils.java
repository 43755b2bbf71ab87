/*
 * Shows toasts through one show method, which ignores a null context or an empty message. The
 * overloads only set the duration, look up a string resource, or take the context from
 * CApplication.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.braneren.rrmj.society.common.CApplication;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is created with the application context, not the context that was passed in.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        if (context != null) {
            // If the resource resolves to an empty string, show drops it without a toast.
            showShort(context, context.getString(resId));
        }
    }

    public static void showShort(String msg) {
        show(CApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }
}
