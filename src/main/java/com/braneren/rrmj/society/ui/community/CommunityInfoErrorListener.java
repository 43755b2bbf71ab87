/*
 * Error listener for the forum list's requests. It keeps the base class handling, then fails the
 * MVC sender so the list can show its error.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;

import java.util.List;

/**
 * 专区信息（或帖子列表、置顶帖）请求失败：交给列表显示错误
 */
class CommunityInfoErrorListener extends VolleyErrorListener {
    final CommunityDetailActivity activity;
    final ResponseSender<List<ArticleView4ListParcel>> callback;

    CommunityInfoErrorListener(CommunityDetailActivity activity, Context context, Handler handler,
                               ResponseSender<List<ArticleView4ListParcel>> callback) {
        super(context, handler);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        // The base handling runs first, then the list receives the same VolleyError.
        super.onErrorCallback(error);
        callback.sendError(error);
    }
}
