/*
 * Listens to the floor list's load cycle. After a refresh only, it copies the first floor's like
 * flag to the reply bar; start events and load-more results leave the bar alone.
 */
package com.braneren.rrmj.society.ui.community;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.braneren.rrmj.society.parcel.ReplyParcel;

import java.util.List;

/**
 * 楼层刷新完：评论栏的赞按帖子本身（第0楼）是否已赞显示
 */
final class ArticleMvcListener implements OnStateChangeListener<List<ReplyParcel>> {
    final CommunityArticleDetailsActivity activity;

    ArticleMvcListener(CommunityArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartRefresh(IDataAdapter<List<ReplyParcel>> adapter) {
    }

    @Override
    public void onEndRefresh(IDataAdapter<List<ReplyParcel>> adapter, List<ReplyParcel> result) {
        // The result must be non-null and non-empty, and must start with floor 0. Otherwise the
        // bar keeps whatever like state it showed before.
        if (result != null && !result.isEmpty() && result.get(0).getFloorIndex() == 0) {
            activity.rlv_reply.setIsLike(result.get(0).isLike());
        }
    }

    @Override
    public void onStartLoadMore(IDataAdapter<List<ReplyParcel>> adapter) {
    }

    @Override
    public void onEndLoadMore(IDataAdapter<List<ReplyParcel>> adapter, List<ReplyParcel> result) {
    }
}
