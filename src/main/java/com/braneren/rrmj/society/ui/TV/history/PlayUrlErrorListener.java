/*
 * Error listener for the play-address request; it adds nothing of its own, and all handling comes
 * from VolleyErrorListener with the given context and handler.
 */
package com.braneren.rrmj.society.ui.TV.history;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 取观看记录的播放地址失败：按通用方式提示
 */
final class PlayUrlErrorListener extends VolleyErrorListener {
    final TVHistoryActivity activity;

    PlayUrlErrorListener(TVHistoryActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }
}
