/*
 * Sends a failed community post list request to both the shared Volley error handling and the
 * list's ResponseSender.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;

import java.util.List;

/**
 * 社区帖子列表请求失败：交给列表显示错误
 */
final class ArticleErrorListener extends VolleyErrorListener {
    final CommunityListFragment fragment;
    final ResponseSender<List<CommunityArticleListParcel>> callback;

    ArticleErrorListener(CommunityListFragment fragment, Context context, Handler handler,
                         ResponseSender<List<CommunityArticleListParcel>> callback) {
        super(context, handler);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        // The base VolleyErrorListener handling runs first, using the context and handler given at
        // construction.
        super.onErrorCallback(error);
        // sendError then reports the same error to the paged list, so the list can show its error
        // state.
        callback.sendError(error);
    }
}
