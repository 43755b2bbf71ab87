/*
 * Hosts the news section as a pager of child fragments inside a hidden tab strip. initViews fills
 * mPageReferenceMap (only index 0, a NewsInfoFragment), builds the pager adapter from that map,
 * then attaches the tabs. Selecting a tab moves the pager and sends the matching page a refresh
 * message. Tab titles are served from tabTitles, which lists four.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;

/**
 * 消息，资讯
 *
 */
public class NewsMainFragment extends BaseFragment {


    private static final String TAG = "NewsMainFragment";

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private MyFragmentPagerAdapter mViewPagerAdapter;

    /**
     * Page index to fragment; the adapter and the tab listener both read it, so it must be filled
     * in initDatas before the adapter is built.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    /**
     * Position must stay within 0–3 wherever this array is indexed.
     */
    private String[] tabTitles = new String[]{"资讯", "剧评", "收视", "排期"};

    /**
     * Current user's id, read once when the views are built.
     */
    private long mUserId;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_news_main;
    }

    @Override
    protected void initViews() {
        // Runs first so the map already holds its page when its size sets the offscreen limit
        // below.
        initDatas();

        mUserId = UserInfoConfig.getInstance().getId();

        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.app_name);
        findViewById(R.id.ibtn_back).setVisibility(View.GONE);

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mPageReferenceMap);

        mViewPager.setAdapter(mViewPagerAdapter);
        // With one page in the map the limit is 1, so every populated page stays alive instead of
        // being rebuilt.
        mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());

        // Swiping between pages is turned off, leaving the tab listener's setCurrentItem as the
        // way to move.
        mViewPager.setNoScroll(true);

        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        // The tab strip still drives the pager while hidden; it simply is not shown.
        mTabLayout.setVisibility(View.GONE);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[2]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[3]));
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // Only indexes present in the map hold a fragment; here only index 0 does, so
                // other tabs move the pager without sending a message.
                if (mPageReferenceMap.get(tab.getPosition()) != null) {
                    Message msg = Message.obtain();
                    // Code 170 is what the receiving fragment's refreshUI sees as the reason for
                    // the refresh.
                    msg.what = 170;
                    mPageReferenceMap.get(tab.getPosition()).refreshUI(msg);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initDatas() {
        mPageReferenceMap.put(0, new NewsInfoFragment());
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Adds page titles to the shared adapter, taken by position from tabTitles.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
