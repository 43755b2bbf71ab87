/*
 * Builds a two-tab pager for one category. One tab sorts by heat and the other by update time.
 * onCreate reads the title, category ID and start position from the intent. It then builds one
 * OtherDeamaFragment for each entry of sortParam, giving each the category ID, its sort key and
 * the video flag. The fragments are stored in a SparseArray keyed by index, and the pager adapter
 * serves pages from it. Tab labels come from tabTitles at the same index, so tabTitles and
 * sortParam must stay the same length.
 */
package com.braneren.rrmj.society.main.more;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;

public class OtherDramaMianActivity extends BaseColorActivity {
    public String categoryID;
    private String title;
    /**
     * tabTitles[i] labels the page built from sortParam[i].
     */
    private String[] tabTitles = {"本区最热", "最新投稿"};
    private String[] sortParam = {"heat", "updateTime"};
    private int pos;
    private NoScrollViewPager mViewPager;
    private MyFragmentPagerAdapter mAdapter;
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private TabLayout mTabLayout;
    private boolean isVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_original);
        title = getIntent().getStringExtra("key_string_one");
        categoryID = getIntent().getStringExtra("key_string");
        pos = getIntent().getIntExtra("key_integer", 0);
        // currentItem is read from the same "key_integer" extra as pos.
        currentItem = getIntent().getIntExtra("key_integer", 0);
        // isVideo is true only when the title is exactly "电影". The "key_string_one" extra must be
        // present, because equals is called on it.
        isVideo = title.equals("电影");
        setContentTitle(title);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_tab_pager);
        for (int i = 0; i < sortParam.length; i++) {
            Bundle bundle = new Bundle();
            OtherDeamaFragment fragment = new OtherDeamaFragment();
            bundle.putString("key_string", categoryID);
            // The sort key is stored as a String even though its key is "key_integer", so it has
            // to be read back with getString, not getInt.
            bundle.putString("key_integer", sortParam[i]);
            bundle.putBoolean("key_boolean", isVideo);
            fragment.setArguments(bundle);
            // Pages are keyed 0 and 1, which are the positions the pager and getPageTitle use.
            mPageReferenceMap.put(i, fragment);
        }
        mAdapter = new MyFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mAdapter);
        // pos defaults to 0 and should be 0 or 1, since only two pages exist.
        mViewPager.setCurrentItem(pos);
        mViewPager.setNoScroll(false);
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab_indicator);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tapping a tab moves the pager to the page at the tab's position, keeping tab and page in
        // step.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * currentItem starts at this value when the object is built, and onCreate then overwrites it
     * from the intent.
     */
    public static final int CURRENT_ITEM_0 = 0;

    private int currentItem = CURRENT_ITEM_0;

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Serves the fragments from the shared SparseArray. getPageTitle supplies the labels that
     * setupWithViewPager puts on the tabs. A position past tabTitles would throw.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> baseFragmentSparseArray) {
            super(fm, baseFragmentSparseArray);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
