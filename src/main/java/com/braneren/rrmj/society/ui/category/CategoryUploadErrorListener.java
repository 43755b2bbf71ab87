/*
 * Error callback for uploading the channel selection; all handling is inherited from
 * VolleyErrorListener, built with the caller's context and handler.
 */
package com.braneren.rrmj.society.ui.category;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 上传我的频道失败：提示错误并通知页面的 Handler
 */
final class CategoryUploadErrorListener extends VolleyErrorListener {
    final CategorySelectActivity activity;

    CategoryUploadErrorListener(CategorySelectActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }
}
