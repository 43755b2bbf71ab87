/*
 * Header row render for the category page that inflates the banner layout and exposes its
 * AutoScrollViewPager. bindData is empty, so the banner is not filled on each bind; other code
 * reaches it through the public bannerView.
 */
package com.braneren.rrmj.society.main.more;

import android.content.Context;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;

/**
 * 分类页顶部的轮播：Adapter 按页面的前后台开关它的自动翻页
 */
public class BannerRender extends ExtraTypeRender<Object> {

    public AutoScrollViewPager bannerView;

    public BannerRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_tv_main_header_top, null, adapter);
        // The pager is looked up once, at construction, and kept for the life of the render.
        bannerView = holder.obtainView(R.id.viewpager_content, AutoScrollViewPager.class);
    }

    @Override
    public void bindData(int position) {
    }
}
