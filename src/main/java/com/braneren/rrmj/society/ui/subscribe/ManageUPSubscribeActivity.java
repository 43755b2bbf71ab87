/*
 * Hosts a two-page tab screen where page 0 is the recommended UP list and page 1 is the user's own
 * subscription list. onCreate reads the starting page from the launching intent, then initView
 * builds both fragments and registers each under its page index in a SparseArray. That array goes
 * to the pager adapter, the TabLayout is linked to the ViewPager, and the pager jumps to the
 * requested page. Page titles are looked up in tabTitles by the same index, so the keys in
 * mPageReferenceMap and the entries in tabTitles must stay in step.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;

public class ManageUPSubscribeActivity extends BaseActivity {
    private String[] tabTitles = {"UP主推荐", "我的订阅"};
    private TabLayout mTabLayout;
    private TabPagerAdapter mViewPagerAdapter;
    public ViewPager mViewPager;
    private MySubscribeRecomFragment mySubscribeRecomFragment;
    private ManageUPSubscribeFragment manageUPSubscribeFragment;
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();
    private int position;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_category_select);

        if (getIntent() != null) {
            // getIntExtra falls back to 0, so a missing extra opens the recommendation page.
            position = getIntent().getIntExtra("key_integer", 0);  //1 就是收藏    0就是 推荐
        }

        initView();

    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        // A limit of 3 is more than the two pages, so swiping between them never destroys either
        // fragment.
        mViewPager.setOffscreenPageLimit(3);

        //推荐列表
        mySubscribeRecomFragment = new MySubscribeRecomFragment();
        mPageReferenceMap.put(0, mySubscribeRecomFragment);
        //我的订阅列表
        manageUPSubscribeFragment = new ManageUPSubscribeFragment();
        mPageReferenceMap.put(1, manageUPSubscribeFragment);


        mViewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabSelectedListener(ManageUPSubscribeActivity.this, mViewPager));
        // This runs after the adapter and tab setup so the requested page already exists and the
        // selected tab follows it; for example, key_integer 1 opens the subscription page.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshUI(Message paramMessage) {
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            // Only the back button has its own action, which closes the activity; every other id
            // stops after the base class handler above.
            case R.id.ibtn_back_go:
                finish();
                break;
            default:
                break;

        }
    }

    private final class TabPagerAdapter extends MyViewPagerAdapter {

        public TabPagerAdapter(FragmentManager manager, SparseArray<BaseFragment> mPageReferences) {
            super(manager, mPageReferences);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // position indexes tabTitles directly, so the adapter must never report more than two
            // pages or this throws ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }

    }

}
