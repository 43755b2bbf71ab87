/*
 * Hosts five pages in a view pager under a TabLayout. initViews builds each page once into
 * mPageReferenceMap, keyed by the PAGE_ constants, and the pager adapter and refreshUI both read
 * that map. currentPage tracks the selected page: onPageSelected updates it and posts the
 * selection events, and refreshUI uses it to pick the page that gets the refresh. refreshUI does
 * nothing until initViews has created the pager.
 */
package com.braneren.rrmj.society.ui.TV;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.eventbus.event.MeijuTwoEvent;
import com.braneren.rrmj.society.eventbus.event.WidowsVisibleHintEvent;
import com.braneren.rrmj.society.main.MainCategoryFragment;
import com.braneren.rrmj.society.main.TVRecommendFragment;
import com.braneren.rrmj.society.main.drama.TVDramaFragment;
import com.braneren.rrmj.society.main.newest.MainNewestFragment;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.subscribe.SubscribeMainFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

/**
 * 首页追剧(主页面第0页)：顶部页签下是分类、精选、订阅、美剧、最新几页。
 * 切到某一页时发出 MeijuTwoEvent，主页面按它显示该页的引导图(0 分类 / 1 精选 / 2 订阅)；
 * 离开最新页时发出 WidowsVisibleHintEvent，让列表里正在播放的视频停下
 */
public class TVMainPageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Each constant is both a key in mPageReferenceMap and a pager position, so it must match the
     * index of its title in tabTitles.
     */
    public static final int PAGE_CATEGORY = 0;
    public static final int PAGE_CHOICENESS = 1;
    public static final int PAGE_SUBSCRIBE = 2;
    public static final int PAGE_DRAMA = 3;
    public static final int PAGE_NEWEST = 4;

    /**
     * getPageTitle reads this array directly by pager position, so its length and order must match
     * the pages put into mPageReferenceMap.
     */
    private final String[] tabTitles = new String[]{"分类", "精选", "订阅", "美剧", "最新"};

    /**
     * Filled once in initViews and handed to the pager adapter, so the adapter and refreshUI see
     * the same page objects.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    NoScrollViewPager mViewPager;
    private TabLayout mTabLayout;

    /** 当前显示的页，打开时是精选 */
    public int currentPage = PAGE_CHOICENESS;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_main_page;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPageReferenceMap.put(PAGE_CATEGORY, new MainCategoryFragment());
        mPageReferenceMap.put(PAGE_CHOICENESS, new TVRecommendFragment());
        mPageReferenceMap.put(PAGE_SUBSCRIBE, new SubscribeMainFragment());
        mPageReferenceMap.put(PAGE_DRAMA, new TVDramaFragment());
        mPageReferenceMap.put(PAGE_NEWEST, new MainNewestFragment());

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        // 每页都留在内存里，切换页签时不重建
        mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());
        mViewPager.setAdapter(new MainPagePagerAdapter(getChildFragmentManager(), mPageReferenceMap));
        mViewPager.setNoScroll(false);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        mTabLayout.setupWithViewPager(mViewPager);
        // The change listener is added after this call, so the first jump to currentPage posts no
        // MeijuTwoEvent; refreshUI posts it instead.
        mViewPager.setCurrentItem(currentPage);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 主页面切到本页或回到前台时调用：通知当前页对应的引导图，并把刷新交给当前页
     */
    @Override
    public void refreshUI(Message msg) {
        // Before initViews has run there is no pager and no page to refresh, so nothing is posted.
        if (mViewPager == null) {
            return;
        }
        EventBus.getDefault().post(new MeijuTwoEvent(currentPage));
        BaseFragment page = mPageReferenceMap.get(currentPage);
        // The refresh goes on only to a page whose views are already set up.
        if (page != null && page.bInitView) {
            page.refreshUI(msg);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This must read the old currentPage before the next line overwrites it. Moving from 4 to
        // 1 posts the stop event; moving from 1 to 4 posts nothing.
        if (currentPage == PAGE_NEWEST && position != PAGE_NEWEST) {
            EventBus.getDefault().post(new WidowsVisibleHintEvent(false));
        }
        currentPage = position;
        EventBus.getDefault().post(new MeijuTwoEvent(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private final class MainPagePagerAdapter extends MyViewPagerAdapter {

        MainPagePagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes tabTitles, so position 1 gets the second title.
            return tabTitles[position];
        }
    }
}
