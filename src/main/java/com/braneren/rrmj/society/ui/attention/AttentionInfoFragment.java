/*
 * Two-page container that switches between a series-follow list and an up-follow list with a radio
 * group instead of swiping. initViews fills mPageReferenceMap first, then builds the pager adapter
 * from it, disables swiping and selects the page matching the checked radio button. setFragment
 * maps a radio id to currentPage and moves the pager. refreshUI forwards a message to the page at
 * currentPage.
 */
package com.braneren.rrmj.society.ui.attention;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;

public class AttentionInfoFragment extends BaseFragment {

    @SuppressWarnings("unused")
    private static final String TAG = AttentionInfoFragment.class.getSimpleName();
    private RadioGroup radioGroup_main;
    private RadioButton radioButton01, radioButton02;
    private NoScrollViewPager mViewPager;
    private FragmentPagerAdapter mViewPagerAdapter;
    /**
     * Keys are page positions 0 and 1; the same map instance is handed to the pager adapter, so
     * both must stay in step.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

    /** 当前所在页 */
    public int currentPage = 0;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_attentioninfo_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The map must be filled before initView builds the adapter from it, or the pager would
        // start with no pages.
        initData();
        initView();

    }

    /** 初始化控件 */
    private void initView() {
        radioGroup_main = (RadioGroup) findViewById(R.id.radioGroup_main);
        radioButton01 = (RadioButton) findViewById(R.id.radioButton01);
        radioButton02 = (RadioButton) findViewById(R.id.radioButton02);


        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager_main);
        mViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        // Swiping is off, so only setFragment changes the visible page.
        mViewPager.setNoScroll(true);//不可以滑动

        // The initial page follows the button checked in the layout; if none is checked, the id is
        // -1, the default branch runs, and page 0 is kept.
        setFragment(radioGroup_main.getCheckedRadioButtonId());
        radioGroup_main.setOnCheckedChangeListener(new AttentionInfoCheckListener(this));


    }

    /** 把点击的fragment显示在最上边的方法 */
    final void setFragment(int checkedId) {
        if (mViewPager != null) {
            switch (checkedId) {
                case R.id.radioButton01:
                    radioButton01.setChecked(true);
                    currentPage = 0;
                    break;
                case R.id.radioButton02:
                    radioButton02.setChecked(true);
                    currentPage = 1;
                    break;
                default:
                    break;
            }
            // Runs for any id; an unknown id leaves currentPage unchanged and simply re-shows that
            // page.
            mViewPager.setCurrentItem(currentPage);
        }
    }

    /** 初始化页面 */
    private void initData() {
        mPageReferenceMap.put(0, new MeiJuAttentionFragment());// 电视剧的关注
        mPageReferenceMap.put(1, new UpAttentionFragment());// up主的关注
    }


    @Override
    public void refreshUI(Message message) {
        mViewPager.setCurrentItem(currentPage);
        // The map holds only keys 0 and 1, so this check skips any other currentPage value.
        if (mPageReferenceMap.get(currentPage) != null)
            mPageReferenceMap.get(currentPage).refreshUI(message);
    }


    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        /**
         * Passes the shared page map to MyViewPagerAdapter, which serves the pages from it.
         */
        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }
    }
}
