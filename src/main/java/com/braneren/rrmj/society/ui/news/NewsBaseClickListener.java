/*
 * Handles a tap on a banner image in the rating list header by handing the view to a new
 * TopImageClickListener built on the fragment's activity.
 */
package com.braneren.rrmj.society.ui.news;

import android.view.View;

import com.braneren.rrmj.society.click.TopImageClickListener;

/**
 * 收视页头部轮播图的点击：图片的 tag 是它的 TopImageParcel，按它的类型打开对应页面
 */
final class NewsBaseClickListener implements View.OnClickListener {
    final NewsBaseFragment fragment;

    NewsBaseClickListener(NewsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new TopImageClickListener(fragment.mActivity).onClick(v);
    }
}
