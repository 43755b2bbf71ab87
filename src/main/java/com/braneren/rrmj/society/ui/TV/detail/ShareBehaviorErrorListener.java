/*
 * The error handler for the share-record request. It overrides onErrorResponse with an empty body,
 * so whatever the base listener would do with the error does not run.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Context;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 记录分享行为失败: 不打扰用户(不提示)
 */
class ShareBehaviorErrorListener extends VolleyErrorListener {

    final VideoDetailTopFragment fragment;

    ShareBehaviorErrorListener(VideoDetailTopFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
