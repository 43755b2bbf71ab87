/*
 * Error listener for the ranking page's category request, tied to the activity, context and
 * handler it is built with.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

/**
 * 排行榜的分类列表请求失败：有缓存时交回缓存的响应，否则提示错误
 */
final class CategoryListErrorListener extends VolleyErrorListener {
    final RankingListActivity activity;

    CategoryListErrorListener(RankingListActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }

    /** listener 为 null 时不读缓存 */
    VolleyErrorListener createErrorListener(VolleyResponseListener listener, String url, int page) {
        // Delegates to the base class's setCacheData with the response listener, url and page, and
        // returns its result for use as the request's error callback.
        return setCacheData(listener, url, page);
    }
}
