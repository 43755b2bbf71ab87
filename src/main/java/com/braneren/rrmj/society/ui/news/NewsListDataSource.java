/*
 * News list source for NewsListActivity, using that activity's request tag.
 */
package com.braneren.rrmj.society.ui.news;

/**
 * 资讯列表，每页10条
 */
final class NewsListDataSource extends NewsInfoDataSource {
    NewsListDataSource(NewsListActivity activity) {
        super(activity, NewsListActivity.VOLLEY_TAG_DOWNLOAD_NEWS);
    }
}
