/*
 * Paging source for the community post list. Each loadPage records the page and passes the request
 * to the fragment along with the current lastSeq; ArticleResponseListener later updates lastSeq
 * and the page info.
 */
package com.braneren.rrmj.society.ui.community;

import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;

import java.util.List;

/**
 * 社区帖子列表：刷新从头取，加载更多从上一页最后的序号（服务器返回的 lastSeq）接着取
 */
final class CommunityDataSource extends DataSource<List<CommunityArticleListParcel>> {
    final CommunityListFragment fragment;
    /** 正在请求的页 */
    int requestPage = 1;
    /** 下一页从此序号开始 */
    int lastSeq = 0;

    CommunityDataSource(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(ResponseSender<List<CommunityArticleListParcel>> sender, int page) {
        requestPage = page;
        // A page of 1 or below resets lastSeq to 0, which ArticleResponseListener reads as a load
        // from the top.
        if (page <= 1) {
            lastSeq = 0;
        }
        fragment.getArticleArticle(sender, lastSeq);
        // The application object is returned as the request handle.
        return CApplication.getInstance();
    }
}
