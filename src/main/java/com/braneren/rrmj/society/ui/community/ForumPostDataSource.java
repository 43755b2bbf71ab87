/*
 * Paging source for a forum's post list that starts the matching request chain for each page.
 * Later pages request posts directly. Page 1 starts either with the forum info or, for the
 * combined zone, with the pinned posts. The step listeners carry the same sender and page forward.
 */
package com.braneren.rrmj.society.ui.community;

import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.List;

/**
 * 专区的帖子列表。刷新时先取专区信息（综合讨论区没有头部信息，跳过），再取置顶帖，最后取第一页帖子；
 * 加载更多只取帖子
 */
final class ForumPostDataSource extends DataSource<List<ArticleView4ListParcel>> {
    final CommunityDetailActivity activity;

    ForumPostDataSource(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(ResponseSender<List<ArticleView4ListParcel>> sender, int page) {
        String seriesId = seriesId(activity);
        // Pages above 1 are load more, which needs neither the header nor the pinned posts.
        if (page > 1) {
            activity.getArticleArticle(seriesId, sender, page);
        } else if (activity.fromType == CommunityDetailActivity.TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
            activity.getTopArticle(seriesId, sender, page);
        } else {
            activity.getCommunityInfo(String.valueOf(UserSession.getInstance().userId), seriesId, sender, page);
        }
        // The application object is returned as the request handle.
        return CApplication.getInstance();
    }

    /**
     * 专区的 seriesId；只带 id 打开的专区（如综合讨论区、网页链接）用 id
     */
    static String seriesId(CommunityDetailActivity activity) {
        // Example: seriesId 0 and id 12 gives "12", while seriesId 7 gives "7".
        long seriesId = activity.mForumParcel.getSeriesId();
        return String.valueOf(seriesId != 0 ? seriesId : activity.mForumParcel.getId());
    }
}
