/*
 * Sends like and unlike requests for posts in the community list. Both go through one shared
 * parameter build and are queued under different tags. The response listener is an empty anonymous
 * subclass, so replies get only VolleyResponseListener's own handling.
 */
package com.braneren.rrmj.society.ui.community;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子列表里的点赞、取消点赞：把帖子 id 和 token 发给服务器
 */
final class LikeCallback implements CommunityListAdapter.BackClickListener {
    final CommunityListFragment fragment;

    LikeCallback(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLike(String id) {
        send(ApiUrls.url + "article/like", id, CommunityListFragment.VOLLEY_TAG_TO_LIKE);
    }

    @Override
    public void onCancelLike(String id) {
        send(ApiUrls.url + "article/unlike", id, CommunityListFragment.VOLLEY_TAG_TO_UNLIKE);
    }

    /**
     * The url picks the action and the tag is passed to the request queue along with the request.
     */
    private void send(String url, String articleId, String tag) {
        Map<String, String> params = new HashMap<>();
        // By the time this runs, LikeListener has already updated the row, so the request only
        // syncs the server.
        params.put("token", UserSession.getInstance().token);
        params.put("articleId", articleId);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params,
                new VolleyResponseListener(fragment.mActivity) {
                }, new VolleyErrorListener(fragment.mActivity));
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
