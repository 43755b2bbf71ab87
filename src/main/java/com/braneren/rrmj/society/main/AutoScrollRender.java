/*
 * Renders a banner pager as an extra row in a recycler list. The constructor wires a cycling,
 * auto-paging view pager, an image adapter with the click handler and a dot indicator. bindData
 * pulls the banner list out of the row's data object and reloads the pager only when that list
 * changed or a refresh was flagged, and page selection keeps the title text in step with the shown
 * banner.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表顶部的自动翻页轮播：图片取自这一行的数据(推荐页、分类页的 bannerTop，剧集页的 topImages)，
 * 下面显示当前图的标题；点击按图的目标跳转。下拉刷新后(pullToRefresh)换成新数据
 */
public class AutoScrollRender extends ExtraTypeRender<Object> implements ViewPager.OnPageChangeListener {

    /** 下拉刷新时置为 true，下次绑定时换上新的图片 */
    public boolean pullToRefresh;

    protected final AutoScrollViewPager viewPager;
    private final ImagePagerAdapter pagerAdapter;
    /**
     * The list last loaded into the pager, compared by identity to skip needless reloads.
     */
    private List banners;

    public AutoScrollRender(Context context, BaseRecyclerViewAdapter adapter) {
        this(context, adapter, new TopImageClickListener(context));
    }

    protected AutoScrollRender(Context context, BaseRecyclerViewAdapter adapter, View.OnClickListener onClick) {
        super(context, R.layout.layout_tv_main_header_top, null, adapter);
        viewPager = holder.obtainView(R.id.viewpager_content, AutoScrollViewPager.class);
        // The pager starts empty and gets its images on the first bindData.
        pagerAdapter = new ImagePagerAdapter<Object>(context, new ArrayList<Object>()).setOnClick(onClick);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCycle(true);
        viewPager.setInterval(5000);
        viewPager.addOnPageChangeListener(this);
        holder.obtainView(R.id.viewpager_indicator, CirclePageIndicator.class).setViewPager(viewPager);
    }

    /** 这一行数据里的图片 */
    protected List bannerList(Object row) {
        // Three row types are known; any other row gives null.
        if (row instanceof CategoryMoviePracel) {
            return ((CategoryMoviePracel) row).getBannerTop();
        } else if (row instanceof VideoIndexParcel) {
            return ((VideoIndexParcel) row).getBannerTop();
        } else if (row instanceof DramaIndexParcel) {
            return ((DramaIndexParcel) row).topImages;
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(int position) {
        List list = bannerList(adapter.getData().get(position));
        // Lists are compared by reference, so items changed inside the same list object only show
        // after pullToRefresh is set; the flag is cleared right away so only one bind reloads.
        if (pullToRefresh || list != banners) {
            pullToRefresh = false;
            banners = list;
            pagerAdapter.update(list);
            viewPager.setCurrentItem(0, false);
            // Called directly because a ViewPager already on page 0 reports no change, and the
            // title must still match the new list.
            onPageSelected(0);
        }
    }

    /** 开始或停止自动翻页 */
    public void setAutoScroll(boolean autoScroll) {
        if (autoScroll) {
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A null list or an out-of-range position gives an empty title, as does any banner that is
        // not a TopImageParcel.
        Object item = banners != null && position < banners.size() ? banners.get(position) : null;
        holder.obtainView(R.id.tv_indicator_title, TextView.class)
                .setText(item instanceof TopImageParcel ? ((TopImageParcel) item).getTitle() : "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
