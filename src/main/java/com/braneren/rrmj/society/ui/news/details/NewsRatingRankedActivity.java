/*
 * Hosts two tabs of weekly rankings, last week and the week before, each one a
 * NewsRatingRankedFragment in a view pager. The fragments are created and stored by page index
 * before the adapter is built. The tab bar is then tied to the pager, and the tab titles come from
 * tabTitles by the same index.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;

public class NewsRatingRankedActivity extends BaseActivity {

    private static final String TAG = "NewsRatingRankedAct";
    NoScrollViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Titles by page index. Their order must match the keys put into mPageReferenceMap in
     * initDatas.
     */
    private String[] tabTitles = {"上周排行", "上上周排行"};

    private MyFragmentPagerAdapter mViewPagerAdapter;
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_header_tablayout_viewpager);
        setContentTitle(getTitle().toString());

        initViews();
    }

    protected void initViews() {
        // Must run before the adapter is built, because the adapter is given this map of pages.
        initDatas();
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the tab count (2) keeps both ranking pages alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        mViewPager.setNoScroll(false);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new NewsRatingTabSelectedListener(this));
    }

    private void initDatas() {
        // Page 0 asks for week offset -1 and page 1 for -2, matching the two tab titles.
        mPageReferenceMap.put(0, NewsRatingRankedFragment.newInstance(-1));
        mPageReferenceMap.put(1, NewsRatingRankedFragment.newInstance(-2));
    }



    @Override
    public void refreshUI(Message msg) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fragmentManager, SparseArray<BaseFragment> fragmentMap) {
            super(fragmentManager, fragmentMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position can only be 0 or 1 here, because the map holds exactly two pages.
            return tabTitles[position];
        }
    }
}
