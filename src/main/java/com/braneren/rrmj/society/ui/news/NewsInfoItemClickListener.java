/*
 * Opens the tapped news item from the info fragment's list by handing the position to
 * NewsListItemClickListener.open with the fragment's activity.
 */
package com.braneren.rrmj.society.ui.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * 资讯列表条目：单图资讯打开图文详情，多图资讯打开组图详情，广告条目不处理
 */
final class NewsInfoItemClickListener implements AdapterView.OnItemClickListener {
    final NewsInfoFragment fragment;

    NewsInfoItemClickListener(NewsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有轮播图头部，按列表的位置取条目
        NewsListItemClickListener.open(fragment.mActivity, parent, position);
    }
}
