/*
 * The response handler for the share-record request. It ignores the status, the message and the
 * body, so a failed record leaves the page as it is.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

/**
 * 记录分享行为的结果: 记下即可, 页面不用变
 */
class ShareBehaviorCallback extends VolleyResponseListener {

    final VideoDetailTopFragment fragment;

    ShareBehaviorCallback(VideoDetailTopFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
    }
}
