/*
 * Base fragment that shows the child fragments in mPageReferenceMap through a ViewPager and a
 * TabLayout. initViews calls initDatas first, so a subclass fills the page map and mTabTitles
 * before the adapter is built. Whenever a page or tab becomes current, refresh() sends a UI
 * refresh message (what 170) to that page's refreshUI. Page indexes in the map must match tab
 * titles, because getPageTitle indexes mTabTitles directly.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.view.NoScrollViewPager;

public class BaseTabLayoutFragment extends BaseFragment {
    private static final String TAG = "NewsMainFragment";
    protected SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    protected TabLayout mTabLayout;
    protected NoScrollViewPager mViewPager;
    protected String[] mTabTitles;
    protected MyFragmentPagerAdapter mViewPagerAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tab_layout;
    }

    @Override
    protected void initViews() {
        // initDatas must run before the adapter and offscreen limit read mPageReferenceMap;
        // otherwise the pager would see an empty map.
        initDatas();

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the page count, so with 4 pages all 4 stay alive and keep their state
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());
        mViewPager.setNoScroll(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        if(mTabTitles != null && mTabTitles.length > 0){
            for (String titleName : mTabTitles) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titleName));
            }
        }
        // setupWithViewPager fills the tabs from the adapter's getPageTitle, so the tab text still
        // comes from mTabTitles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index and refreshes that page.
                mViewPager.setCurrentItem(tab.getPosition());
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    protected void initDatas() {

    }

    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // mTabTitles must have at least as many entries as there are pages, or this throws
            // ArrayIndexOutOfBoundsException.
            return mTabTitles[position];
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Looks up the fragment stored under the current page index; if no fragment is stored there,
     * nothing is sent.
     */
    public void refresh(){
        Log.v("MyMessage", "refresh() : " + (mPageReferenceMap.get(mViewPager.getCurrentItem()) != null));
        if(mPageReferenceMap.get(mViewPager.getCurrentItem()) != null){
            Message msg = Message.obtain();
            // UI 刷新消息
            msg.what = 170;
            mPageReferenceMap.get(mViewPager.getCurrentItem()).refreshUI(msg);
        }
    }
}
