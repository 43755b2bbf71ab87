/*
 * Password recovery host: a NoScrollViewPager holds two pages, phone recovery at position 0 and
 * email recovery at position 1, and is linked to a TabLayout. It receives results for
 * REQ_CODE_CHOOSE_PHONE and passes the chosen country to the phone fragment. Its back button posts
 * a MainEvent on the default EventBus before finishing.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.eventbus.event.MainEvent;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

/**
 * 忘记密码
 *
 */
public class ForgetPassWordActivity extends BaseActivity {
    private String TAG = "ForgetPassWordActivity";
    private ForgetPassWordActivity.TabTitleAdapter mAdapter;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * The request code that onActivityResult matches; a country picker started with any other code
     * never reaches the phone fragment.
     */
    private final int REQ_CODE_CHOOSE_PHONE = 1000;

    /**
     * Titles are read by page position, so their order must follow mPageReferenceMap: index 0 is
     * the phone page and index 1 is the email page.
     */
    private String[] tabTitles = new String[]{"", ""};
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private ForgetEmailFragment emailFragment;
    private ForgetPhoneFragment phoneFragment;


    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);




        //获取
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_dl_pager);

        //创建页面fragment
        emailFragment = new ForgetEmailFragment();
        phoneFragment = new ForgetPhoneFragment();
        //PageReference
        mPageReferenceMap.put(0, phoneFragment);
        mPageReferenceMap.put(1, emailFragment);
        //创建Adaper
        mAdapter = new TabTitleAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        //设置Adapter
        mViewPager.setAdapter(mAdapter);
        mViewPager.setNoScroll(false);
        mViewPager.setCurrentItem(0);
        //获取Tab
        mTabLayout = (TabLayout) findViewById(R.id.tl_dl_indicator);
        //设置tab关联的viewPager
        if (mTabLayout != null) {
            // Skipped when the layout lacks the TabLayout. Otherwise the tabs are built from the
            // pager and labelled through getPageTitle.
            mTabLayout.setupWithViewPager(mViewPager);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker that returns without RESULT_OK changes nothing. The city_name and city_num
        // extras are read only on success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_CHOOSE_PHONE:
                    if (phoneFragment != null) {
                        phoneFragment.setCountry(data.getStringExtra("city_name"), data.getStringExtra("city_num"));
                        mViewPager.setCurrentItem(0);
                    }
                    break;
            }
        }
    }

    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                // Posts a MainEvent to the default EventBus, then finishes. For every id,
                // including this one, the superclass handler also runs after the switch.
                EventBus.getDefault().post(new MainEvent());
                finish();
                break;
            default:
                break;
        }
        super.btnClickEvent(v);
    }

    private final class TabTitleAdapter extends MyViewPagerAdapter {

        public TabTitleAdapter(FragmentManager fm, SparseArray<BaseFragment> PageReferenceMap) {
            super(fm, PageReferenceMap);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Returns the tabTitles entry at the same position, so position 0 gets the first title
            // and position 1 the second.
            return tabTitles[position];
        }
    }
}
