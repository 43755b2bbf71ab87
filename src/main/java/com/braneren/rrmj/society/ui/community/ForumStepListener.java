/*
 * Base class for each step of the forum list chain. It holds the activity, the sender and the
 * page, and calls the subclass hook only when the server reports success.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.JsonObject;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;

import java.util.List;

/**
 * 专区帖子列表第 page 页的一步请求：失败时把服务器的信息交给列表，成功时交给 onSuccess
 */
abstract class ForumStepListener extends VolleyResponseListener {
    final CommunityDetailActivity activity;
    final ResponseSender<List<ArticleView4ListParcel>> callback;
    final int page;

    ForumStepListener(CommunityDetailActivity activity, Context context,
                      ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        super(context);
        this.activity = activity;
        this.callback = callback;
        this.page = page;
    }

    /**
     * Runs only on success. Subclasses either send data or start the next step with the same
     * callback and page.
     */
    abstract void onSuccess(JsonObject result);

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (!isSuccess) {
            // The server message becomes the error text the list receives.
            callback.sendError(new Exception(codeMsg));
            return;
        }
        onSuccess(result);
    }
}
