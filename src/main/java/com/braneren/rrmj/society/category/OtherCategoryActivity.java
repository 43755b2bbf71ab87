/*
 * Shows one category's subcategories as tabs over a view pager, with one fragment per tab.
 * onCreate reads the category parcel, a start tab and an area from the intent. For a real category
 * (id not -1), it puts an "全部" tab first and shifts the start tab by one. It then builds a
 * fragment per leaf and binds the tab strip to the pager, and any exception in this setup leaves
 * only the fallback title "频道". A CategoryFuidEvent may show a guide overlay placed from the
 * event's rect. The confirm button reports an action event for the selected tab and opens search.
 */
package com.braneren.rrmj.society.category;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.category.dram_move.cinema.CategoryMovieFragment;
import com.braneren.rrmj.society.category.dram_move.jp_th.CategoryDramaJTFragment;
import com.braneren.rrmj.society.category.dram_move.usk.CategoryDramaFragment;
import com.braneren.rrmj.society.category.other_ugc.CategoryOhterFragment;
import com.braneren.rrmj.society.eventbus.event.CategoryFuidEvent;
import com.braneren.rrmj.society.model.CategoryMainItemParcel;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import java.util.List;

public class OtherCategoryActivity extends BaseActivity {
    private CategoryMainParcel categoryMainParcel;

    String TAG = "OtherCategoryActivity";
    private TabLayout mTabLayout;

    private ImageView ibtn_guide_page;
    private RelativeLayout rl_guide_page;

    /**
     * Fragments keyed by tab index. The same map is handed to the pager adapter, so index i here
     * is page i.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();

    private List<CategoryMainItemParcel> tabTitles;

    private OtherCategoryActivity.TabPagerAdapter mAdapter;

    /**
     * Index of the tab to open first. It is read from the intent and increased by one for non -1
     * categories.
     */
    private int position = 0;
    int lastTabPosition = 0;
    public int currentPage = 0;
    /**
     * Replaced by the intent's string extra, which is null when that extra is absent.
     */
    private String area = "4";
    NoScrollViewPager mViewPager;
    private TextView tv_header_title;

    public int getLayout() {
        return R.layout.activity_other_category;
    }

    @Override
    public void refreshUI(Message message) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(getLayout());
        findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        ibtn_guide_page = (ImageView) findViewById(R.id.ibtn_guide_page);
        rl_guide_page = (RelativeLayout) findViewById(R.id.rl_guide_page);

        // Every step in this block depends on the parcel. An exception anywhere skips the rest of
        // the block and falls through to the fallback title.
        try {
            if (getIntent() != null) {
                categoryMainParcel = getIntent().getParcelableExtra("key_parcel");
                position = getIntent().getIntExtra("key_integer", 0);
                area = getIntent().getStringExtra("key_string");

                // Category id -1 marks the group whose leaves are split by area. Any other id gets
                // an "全部" leaf that uses the parent's own id.
                if (categoryMainParcel.getCategoryID() != -1) {
                    CategoryMainItemParcel categoryMainItemParcel = new CategoryMainItemParcel();
                    categoryMainItemParcel.setCategoryID(categoryMainParcel.getCategoryID());
                    categoryMainItemParcel.setName("全部");
                    categoryMainItemParcel.setSuperId(categoryMainParcel.getCategoryID());
                    categoryMainItemParcel.setArea("0");
                    List<CategoryMainItemParcel> leaves = categoryMainParcel.getLeafCategory();
                    // The "全部" entry is inserted only when the first leaf is not already one with
                    // area "0" and the same id, so repeated setup does not add a second one. For
                    // example, id 12 with leaves [A, B] becomes [全部, A, B].
                    if (leaves.isEmpty() || !"全部".equals(leaves.get(0).getName())
                            || !"0".equals(leaves.get(0).getArea())
                            || leaves.get(0).getCategoryID() != categoryMainParcel.getCategoryID()) {
                        leaves.add(0, categoryMainItemParcel);
                    }
                    // Moves the start index past the "全部" tab for every non -1 category. For
                    // example, an intent value of 1 becomes 2, which is still leaf B after the
                    // insertion.
                    position += 1;
                }

            }

            setContentTitle(categoryMainParcel.getName());

            tabTitles = categoryMainParcel.getLeafCategory();


            for (int i = 0; i < categoryMainParcel.getLeafCategory().size(); i++) {
                // For the -1 group the fragment type is chosen by leaf area: "USK" gives
                // CategoryDramaFragment, "MOVIE" gives CategoryMovieFragment, and any other area
                // gives CategoryDramaJTFragment. Each gets the area, the parcel and its tab index.
                if (categoryMainParcel.getCategoryID() == -1) {
                    if (categoryMainParcel.getLeafCategory().get(i).getArea().equals("USK")) {
                        mPageReferenceMap.put(i, CategoryDramaFragment.newInstance(categoryMainParcel.getLeafCategory().get(i).getArea(), categoryMainParcel, i));
                    } else if (categoryMainParcel.getLeafCategory().get(i).getArea().equals("MOVIE")) {
                        mPageReferenceMap.put(i, CategoryMovieFragment.newInstance(categoryMainParcel.getLeafCategory().get(i).getArea(), categoryMainParcel, i));
                    } else {
                        mPageReferenceMap.put(i, CategoryDramaJTFragment.newInstance(categoryMainParcel.getLeafCategory().get(i).getArea(), categoryMainParcel, i));
                    }
                } else {
                    // Other categories get one CategoryOhterFragment per leaf, keyed by that
                    // leaf's category id.
                    mPageReferenceMap.put(i, CategoryOhterFragment.newInstance(categoryMainParcel.getLeafCategory().get(i).getCategoryID(), categoryMainParcel));
                }
            }


            mViewPager = (NoScrollViewPager) findViewById(R.id.view_dl_pager);
            // Keeps one page on each side of the current page alive.
            mViewPager.setOffscreenPageLimit(1);
            mAdapter = new OtherCategoryActivity.TabPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setNoScroll(false);
            // The current item is set before setupWithViewPager, so the tab strip starts on the
            // same tab.
            mViewPager.setCurrentItem(position);
            mTabLayout = (TabLayout) findViewById(R.id.tl_dl_indicator);
            mTabLayout.setupWithViewPager(mViewPager);
            // The custom listener is given the pager so tab selection can drive the page.
            mTabLayout.setOnTabSelectedListener(new CategoryTabSelectListener(this, mViewPager));
        } catch (Exception e) {
            setContentTitle("频道");
        }

        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        GestureDetector gestureTitleDetector = new GestureDetector(mActivity, new CategoryGestureListener(OtherCategoryActivity.this));
        // Being clickable makes the title receive whole touch sequences. HeaderTouchListener
        // forwards them to the gesture detector.
        tv_header_title.setClickable(true);
        tv_header_title.setOnTouchListener(new HeaderTouchListener(OtherCategoryActivity.this, gestureTitleDetector));
    }

    /**
     * 新手导航引导
     */
    public void onEventMainThread(CategoryFuidEvent fuidEvent) {
        // The guide appears only when the event carries a rect, the guide flag is set, the
        // category is -1, and the leaf at the start index has area "USK". The check uses the start
        // index, not the currently selected tab.
        if (fuidEvent != null && fuidEvent.getRect() != null) {
            if (AppConfig.getInstance().showCategoryGuide && categoryMainParcel.getCategoryID() == -1 && categoryMainParcel.getLeafCategory().get(position).getArea().equals("USK")) {

                // Stays -1 if the resource is not found, which makes the top margin rect.top + 1.
                int statusBarHeight = -1;
//获取status_bar_height资源的ID
                try {
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        //根据资源ID获取响应的尺寸值
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }
                } catch (Exception e) {
                    // A fixed 72 px is used if the resource lookup throws.
                    statusBarHeight = 72;
                }

                rl_guide_page.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The guide image is placed 40 px from the left and at the rect's top minus the
                // status bar height. For example, a top of 300 with a 72 px bar gives a margin of
                // 228.
                lp1.setMargins(40, fuidEvent.getRect().top - statusBarHeight, 0, 0);
                ibtn_guide_page.setLayoutParams(lp1);
                ibtn_guide_page.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            // Tapping either guide view hides both and records through AppConfig that the guide
            // was shown.
            case R.id.ibtn_guide_page:
            case R.id.rl_guide_page:
                ibtn_guide_page.setVisibility(View.GONE);
                rl_guide_page.setVisibility(View.GONE);
                AppConfig.markGuideShown();
                break;
            case R.id.ibtn_sure:
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.trackClick();
                try {
                    // The selected tab picks the leaf. Id 0 reports the leaf's area string under
                    // event 2010001, and any other id reports the id as text. An exception here
                    // skips both the report and the move to search.
                    int category_id = categoryMainParcel.getLeafCategory().get(mTabLayout.getSelectedTabPosition()).getCategoryID();
                    if (category_id == 0) {
                        ActionEvent actionEvent = new ActionEvent(2010001L, categoryMainParcel.getLeafCategory().get(mTabLayout.getSelectedTabPosition()).getArea());
                        ActionEventReporter.report(actionEvent);
                    } else {
                        ActionEvent actionEvent = new ActionEvent(2010001L, category_id + "");
                        ActionEventReporter.report(actionEvent);
                    }

                    ActivityUtils.goTVSearchActivity(mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Page titles come from tabTitles, the same leaf list the fragments were built from, so title
     * i matches fragment i.
     */
    private final class TabPagerAdapter extends MyViewPagerAdapter {
        public TabPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Depends on tabTitles having been set in onCreate before the pager asks for titles.
            return OtherCategoryActivity.this.tabTitles.get(position).getName();
        }
    }
}
