/*
 * Container fragment that shows child pages in a NoScrollViewPager. Pages come from
 * mPageReferenceMap, keyed by position. A subclass fills the map in initDatas before the adapter
 * is built. The first time the fragment becomes visible after its views exist, refresh sends a
 * message with code 170 to the current page's refreshUI. The list base fragments answer that
 * message with their one-time first load.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Message;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BaseViewGroupFragment extends BaseFragment {
    private static final String TAG = "BaseViewGroupFra";
    public NoScrollViewPager mViewPager;
    protected FragmentPagerAdapter mViewPagerAdapter;
    protected List<String> tabTitles;
    /**
     * Position to page fragment. The pager adapter reads this same map, so pages must be in it
     * when initViews builds the adapter.
     */
    public SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

    public BaseViewGroupFragment() {
        this.tabTitles = new ArrayList<>();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_news_main;
    }

    @Override
    protected void initViews() {
        // Runs first so the map is filled before the adapter and the offscreen limit read it.
        initDatas();
        if (findViewById(R.id.tv_header_title) != null) {
            ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.app_name);
        }
        if (findViewById(R.id.ibtn_back) != null) {
            findViewById(R.id.ibtn_back).setVisibility(View.GONE);
        }
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeps every page alive: with 3 pages the limit is 3, so no page is destroyed when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());
        mViewPager.setNoScroll(false);
    }

    public void initDatas() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //首次进行刷新
        if (isVisibleToUser && bFirst && bInitView) {
            bFirst = false;
            refresh();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    public void refresh() {
        // Only the page at the current position is told to refresh. An empty slot is skipped.
        if (mPageReferenceMap.get(mViewPager.getCurrentItem()) != null) {
            Message msg = Message.obtain();
            msg.what = 170;
            mPageReferenceMap.get(mViewPager.getCurrentItem()).refreshUI(msg);
        }
    }
}
