/*
 * Error listener for the recommend dialog's share-record request; it adds only a reference to that
 * dialog and keeps VolleyErrorListener's behavior.
 */
package com.braneren.rrmj.society.dialog;

import android.content.Context;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 推荐应用的分享记录失败：分享本身已经成功，只提示网络错误
 */
final class ShareRecordErrorListener extends VolleyErrorListener {
    final RecommendDialog dialog;

    ShareRecordErrorListener(RecommendDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }
}
