/*
 * Shows a tabbed ranking screen with one RankTopFragment page per category, choosing how to build
 * the pages from an int type read from the launching intent. onCreate reads the intent extras
 * first, then initView fills mPageReferenceMap: from the parcel's leaf categories for TYPE_Drama,
 * or from locally stored categories behind a leading "全部" tab for TYPE_UGC. The map feeds
 * RankTopPagerAdapter, which takes tab titles from leafCategory or mTabList depending on the same
 * type, so map keys and list indexes must line up. The top bar gets gesture-driven touch handling,
 * and the range button opens a RangeSelectDialog that reports to a listener holding this activity.
 */
package com.braneren.rrmj.society.ui.category;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.RangeSelectDialog;
import com.braneren.rrmj.society.model.CategoryMainItemParcel;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;
import net.londatiga.android.QuickAction;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RankTopMainActivity extends BaseActivity {
    /**
     * Values of the "key_integer" extra; initView builds pages only for TYPE_Drama and TYPE_UGC,
     * so TYPE_Movie leaves the pager with an empty map.
     */
    public static final int TYPE_Drama = 1;
    public static final int TYPE_UGC = 2;
    public static final int TYPE_Movie = 3;
    /**
     * Keys run 0..n-1 by page position, and position i must name the same category in the title
     * list getPageTitle reads.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView tv_header_range;
    /**
     * Passed to every RangeSelectDialog; this class never assigns it, so it starts at 0.
     */
    int mActionId;
    private RankTopPagerAdapter mViewPagerAdapter;
    private QuickAction mQuickAction;
    public List<CategoryMainParcel> mTabList = new ArrayList<>();
    private int currentPage = 0;
    private RangeSelectDialog.OnRangeSelectListener listener = new RankTopRangeSelectListener(this);
    private LinearLayout llytTop, ll_header_main;
    private int type;
    /**
     * Starting page for non-UGC types, from the "mainPosition" extra, default 0.
     */
    private int position;
    private boolean fromMain;
    private CategoryMainParcel mCategoryMainParcel;
    private List<CategoryMainItemParcel> leafCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranktop_layout);
        // Without an intent, type keeps its field default 0, which matches no case, so no pages
        // are built.
        if (getIntent() != null) {
            this.type = getIntent().getIntExtra("key_integer", TYPE_Drama);
            this.position = getIntent().getIntExtra("mainPosition", 0);
            this.fromMain = getIntent().getBooleanExtra("key_boolean", false);
            this.mCategoryMainParcel = (CategoryMainParcel) getIntent().getParcelableExtra("key_parcel");
        }
        initView();
    }

    private void initView() {
        ll_header_main = (LinearLayout) findViewById(R.id.ll_header_main);
        tv_header_range = (TextView) findViewById(R.id.tv_header_range);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        switch (type) {
            case TYPE_Drama:
                try {
                    // The toast reports a server error; returning here skips the adapter, tab
                    // setup and top-bar touch handling, and leafCategory stays null.
                    if (mCategoryMainParcel == null || mCategoryMainParcel.getLeafCategory() == null) {
                        ToastUtils.showShort("服务器错误，请稍后重试~~~");
                        return;
                    }
                    leafCategory = mCategoryMainParcel.getLeafCategory();
                    // One fragment per leaf category, keyed by list index so getPageTitle can use
                    // the same index.
                    for (int i = 0; i < leafCategory.size(); i++) {
                        mPageReferenceMap.put(i, RankTopFragment.newInstance(leafCategory.get(i), TYPE_Drama));
                    }
                } catch (Exception e) {
                    // Fragments added before the failure stay in the map, and the adapter is still
                    // built after the break.
                    ErrorReporter.report(e, "");
                }
                break;
            case TYPE_UGC:
                // Cleared so a repeated initView does not duplicate tabs.
                mTabList.clear();
                List<CategoryMainParcel> allCategory = DataSupport.findAll(CategoryMainParcel.class);
                // A synthetic "全部" tab with category id 0 always occupies index 0, ahead of the
                // stored categories.
                CategoryMainParcel mCategory = new CategoryMainParcel();
                mCategory.setCategoryID(0);
                mCategory.setName("全部");
                mTabList.add(0, mCategory);
                if (allCategory != null && allCategory.size() > 0) {
                    for (int i = 0; i < allCategory.size(); i++) {
                        // Categories named "影视" are kept out of the UGC tabs.
                        if (allCategory.get(i).getName().equals("影视")) {
                            allCategory.remove(i);
                        }
                    }
                    mTabList.addAll(allCategory);
                }
                // From main the first tab opens; otherwise the tab is found with indexOf, which
                // relies on CategoryMainParcel.equals matching the passed parcel.
                if (fromMain) {
                    currentPage = 0;
                } else {
                    // Without a parcel to locate, initView leaves before any page or adapter is
                    // set up.
                    if (mCategoryMainParcel == null) {
                        return;
                    }
                    currentPage = mTabList.indexOf(mCategoryMainParcel);
                }
                for (int i = 0; i < mTabList.size(); i++) {
                    // The first argument is true only for index 0, the "全部" tab; each fragment
                    // gets its tab's category id.
                    mPageReferenceMap.put(i, RankTopFragment.newInstance(i == 0, mTabList.get(i).getCategoryID(), TYPE_UGC));
                }
                break;
        }
        // Built after the switch so the adapter sees the filled page map.
        mViewPagerAdapter = new RankTopPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Set after setupWithViewPager and handed mViewPager so tab taps can still drive the
        // pager.
        mTabLayout.setOnTabSelectedListener(new RankTopTabSelectedListener(this, mViewPager));
        // UGC uses the page found above; other types use "mainPosition".
        if (type == TYPE_UGC) {
            mViewPager.setCurrentItem(currentPage);
        } else {
            mViewPager.setCurrentItem(position);
        }
        llytTop = (LinearLayout) findViewById(R.id.llyt_top);
        // One detector is shared with the touch listener; making the bar clickable lets it receive
        // the whole touch sequence, not just the first event.
        final GestureDetector gestureDetector = new GestureDetector(mActivity, new RankTopGestureListener(this));
        llytTop.setClickable(true);
        llytTop.setOnTouchListener(new RankTopTouchListener(this, gestureDetector));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops Volley requests tagged "volley_get_category" that are still pending when the
        // screen closes.
        CApplication.getInstance().cancelPendingRequests("volley_get_category");
    }

    @Override
    public void refreshUI(Message message) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.linear_range:    // 范围
                // The dialog is anchored to the header, and the chosen range goes to listener.
                new RangeSelectDialog(mActivity, listener, mActionId).show(ll_header_main);
                break;
        }
    }

    private final class RankTopPagerAdapter extends MyViewPagerAdapter {

        public RankTopPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            switch (type) {
                case TYPE_Drama:
                    return leafCategory.get(position).getName();
                case TYPE_UGC:
                    return mTabList.get(position).getName();
            }
            return "";
        }
    }
}
