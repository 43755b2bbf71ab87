/*
 * Three-tab pager for the follow area, with pages at positions 0, 1 and 2 taken from
 * mPageReferenceMap and labelled from tabTitles. refreshUI moves to currentPage and forwards the
 * message to that page. Two event-bus handlers switch pages: a login event opens page 1 and sends
 * code 170 to it. A MainEvent whose isResume is false opens page 1 when logged in or page 0
 * otherwise, then sends 170. Page 1 is an AttentionInfoFragment, which passes 170 on to its own
 * visible child.
 */
package com.braneren.rrmj.society.ui.attention;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.eventbus.event.MainEvent;
import com.braneren.rrmj.society.ui.base.BaseFragment;

public class AttentionMainFragment extends BaseFragment {

    @SuppressWarnings("unused")
    private static final String TAG = AttentionMainFragment.class.getSimpleName();

    ViewPager mViewPager;// 页面ViewPager
    private FragmentPagerAdapter mViewPagerAdapter;// 填充ViewPager的适配器
    private TabLayout mTabLayout;
    /**
     * Keys 0 to 2 are page positions and match the three entries of tabTitles, which getPageTitle
     * indexes by position.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

    /** 标题数组 */
    private String[] tabTitles = new String[]{"", "", ""};

    /** 当前所在页 */
    public int currentPage = 0;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_attention_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initDatas();
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 3 keeps all three pages in memory, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        // 标签栏
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[2]));
        // setupWithViewPager removes the tabs added above and recreates them from the adapter's
        // getPageTitle, so the displayed titles come from tabTitles through the adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // Receives this fragment so it can use currentPage and the pager when a tab is selected.
        mTabLayout.setOnTabSelectedListener(new AttentionMainTabListener(this));
    }


    @Override
    public void refreshUI(Message message) {
        mViewPager.setCurrentItem(currentPage);
        if (mPageReferenceMap.get(currentPage) != null)
            mPageReferenceMap.get(currentPage).refreshUI(message);
    }

    /**
     * 登陆或者退出时候的操作
     *
     * @param event 会接受传递过来的参数判断是登录状态
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(LoginOrExitEvent event) {
        // Only a login moves the pager; a logout event changes nothing here.
        if (event.isLogin()) {
            currentPage = 1;
            mViewPager.setCurrentItem(currentPage);
            Message message = Message.obtain();
            // Code 170 is the value child pages act on, for example to reload a list that is still
            // empty.
            message.what = 170;
            mPageReferenceMap.get(currentPage).refreshUI(message);
        }
    }

    /** 底部TAB刷新事件 */
    @SuppressWarnings("unused")
    public void onEventMainThread(MainEvent event) {
        // Only events with isResume false cause a page switch and a refresh.
        if (!event.isResume()) {
            Message msg = Message.obtain();
            msg.what = 170;

            // A logged-in user lands on the follow page (1); otherwise the first page (0) is
            // shown.
            if (isLogin()) {
                currentPage = 1;
            } else {
                currentPage = 0;
            }
            mViewPager.setCurrentItem(currentPage);
            if (mPageReferenceMap.get(currentPage) != null) {
                mPageReferenceMap.get(currentPage).refreshUI(msg);
            }
        }
    }

    /** 第一次的数据初始化 */
    private void initDatas() {
        // Positions here fix the page order used by the adapter, tabTitles and currentPage.
        mPageReferenceMap.put(0, new TopTenFragment());
        mPageReferenceMap.put(1, new AttentionInfoFragment());// 我的关注
        mPageReferenceMap.put(2, new LastUpdateFragment());
    }

    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position ranges from 0 to 2, matching the three titles.
            return tabTitles[position];
        }
    }
}
