/*
 * Results page for the key stored in the "searchKey" preference, which is read once in onCreate.
 * Views are built from a string array of tab titles chosen by the movie setting, and a SparseArray
 * of pages keyed by position: an all-results page that gets the key, then category pages (four
 * pages in all without movies, five with). The pager adapter and the TabLayout both take their
 * titles from ITEMS. A SearchCountEvent handler adds result counts to tab titles at positions that
 * also depend on the movie setting. It also holds a static copy of the history-saving routine.
 */
package com.braneren.rrmj.society.main.search;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.config.SearchHistoryPrefs;
import com.braneren.rrmj.society.eventbus.event.SearchCountEvent;
import com.braneren.rrmj.society.main.search.SearchTabs.SearchTab;
import com.braneren.rrmj.society.main.search.all.AllSearchFragment;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

public class TVSearchResultFragment extends BaseFragment {
    public ViewPager mViewPager;
    public String searchKey;
    private TabLayout mTabLayout;
    /**
     * Keys are pager positions; MyFragmentPagerAdapter serves pages from this map.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private SubjectSearchContentFragment subjectSearchContentFragment;
    private MovieSearchContentFragment movieSearchContentFragment;
    private VideoSearchContentFragment videoSearchContentFragment;
    private UPSearchContentFragment uPSearchContentFragment;
    private MyFragmentPagerAdapter mViewPagerAdapter;

    /**
     * Tab titles in pager order; getPageTitle reads from it by position.
     */
    private List<SearchTab> ITEMS = new ArrayList<>();
    private List<SearchTab> lists = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferencesMgr.init(mActivity, "searchKey");
        // Empty string when no key has been stored.
        searchKey = SharedPreferencesMgr.getString("searchKey", "");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvsearch_result_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        String[] stringArray;
        // The chosen array needs at least as many entries as the pager has pages, four or five, or
        // getPageTitle goes out of range.
        if (AppConfig2.isMovieEnabled()) {
            stringArray = getResources().getStringArray(R.array.category_result_tab);
        } else {
            stringArray = getResources().getStringArray(R.array.category_result_tab_no_movie);
        }
        for (int i = 0; i < stringArray.length; i++) {
            // Tab ids start at 1, e.g. the first title gets id "1".
            SearchTab item1 = new SearchTab("" + (i + 1), stringArray[i]);
            lists.add(item1);
        }
        ITEMS.addAll(lists);

        // Only this page gets the key when it is made; the category pages are created without
        // arguments.
        AllSearchFragment searchFragment = AllSearchFragment.newInstance(searchKey);
        mPageReferenceMap.put(0, searchFragment);
        if (!AppConfig2.isMovieEnabled()) {
            // Instances are reused if initViews runs again on this fragment, and each slot in the
            // map is simply put again.
            if (videoSearchContentFragment == null) {
                videoSearchContentFragment = new VideoSearchContentFragment();
            }
            mPageReferenceMap.put(1, videoSearchContentFragment);

            if (subjectSearchContentFragment == null) {
                subjectSearchContentFragment = new SubjectSearchContentFragment();
            }
            mPageReferenceMap.put(2, subjectSearchContentFragment);

            if (uPSearchContentFragment == null) {
                uPSearchContentFragment = new UPSearchContentFragment();
                mPageReferenceMap.put(3, uPSearchContentFragment);
            } else {
                mPageReferenceMap.put(3, uPSearchContentFragment);
            }
        } else {
            if (movieSearchContentFragment == null) {
                movieSearchContentFragment = new MovieSearchContentFragment();
            }
            mPageReferenceMap.put(1, movieSearchContentFragment);

            if (videoSearchContentFragment == null) {
                videoSearchContentFragment = new VideoSearchContentFragment();
            }
            mPageReferenceMap.put(2, videoSearchContentFragment);

            if (subjectSearchContentFragment == null) {
                subjectSearchContentFragment = new SubjectSearchContentFragment();
            }
            mPageReferenceMap.put(3, subjectSearchContentFragment);

            if (uPSearchContentFragment == null) {
                uPSearchContentFragment = new UPSearchContentFragment();
            }
            mPageReferenceMap.put(4, uPSearchContentFragment);
        }
        mViewPager = (ViewPager) findViewById(R.id.viewPager_category);
        mViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of five keeps every page, four or five in all, alive while the pager is in use.
        mViewPager.setOffscreenPageLimit(5);

        //把viewpager传给AllSearchFragment
        searchFragment.setmViewPager(mViewPager);

        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator_category);
        // These tabs get the same ITEMS titles that the adapter's getPageTitle returns, so the tab
        // text matches whichever source builds the tabs.
        for (int i = 0; i < ITEMS.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(ITEMS.get(i).toString()));
        }
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabSelectListener(this));
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * 保存搜索记录
     */
    public static void saveSearchHistory(final String searchKey) {
        // Same steps as the activity's version, e.g. stored "a,b,c," and key "b" give "a,c,b,".
        if (!TextUtils.isEmpty(searchKey)) {
            // 获取历史记录并转存到list中
            String historyStr = SearchHistoryPrefs.getHistory();
            List<String> list = new ArrayList<String>(Arrays.asList(historyStr.split(",")));
            //查重并删除相同key
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(searchKey)) {
                    // Going back one step keeps the element that has just shifted into index i
                    // from being skipped.
                    list.remove(i); //删除相同的旧item,将最新搜索的key放在最后面
                    i--;
                }
            }
            //把最新的searchkey在搜索历史的最后一个
            list.add(searchKey);
            //历史搜索只取最近6个
            if (list.size() > 6) {
                // With seven entries one pass removes the oldest, leaving six.
                for (int i = 0; i < list.size() - 6; i++) {
                    list.remove(0);
                }
            }
            //再将这个集合转为字符串
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).toString() + ",");
            }
            SearchHistoryPrefs.saveHistory(builder.toString());
        }
    }

    /**
     * Tab titles get a count in brackets, e.g. a videoCount of 12 makes "视频(12)". A zero count
     * leaves the current title as it is.
     */
    public void onEventMainThread(SearchCountEvent search) {
        int zimuzuCount = search.getZimuzuCount();
        int videoCount = search.getVideoCount();
        int seasonCount = search.getSeasonCount();
        int subjectCount = search.getSubjectCount();

        // Without movies the pages are all, video, collection, UP; with movies a season page takes
        // index 1 and moves the rest up by one, matching the order of mPageReferenceMap.
        if (!AppConfig2.isMovieEnabled()) {
            if (videoCount != 0) {
                mTabLayout.getTabAt(1).setText("视频(" + videoCount + ")");
            }
            if (subjectCount != 0) {
                mTabLayout.getTabAt(2).setText("合辑(" + subjectCount + ")");
            }
            if (zimuzuCount != 0) {
                mTabLayout.getTabAt(3).setText("UP主(" + zimuzuCount + ")");
            }
        } else {
            if (seasonCount != 0) {
                mTabLayout.getTabAt(1).setText("影视(" + seasonCount + ")");
            }
            if (videoCount != 0) {
                mTabLayout.getTabAt(2).setText("视频(" + videoCount + ")");
            }
            if (subjectCount != 0) {
                mTabLayout.getTabAt(3).setText("合辑(" + subjectCount + ")");
            }
            if (zimuzuCount != 0) {
                mTabLayout.getTabAt(4).setText("UP主(" + zimuzuCount + ")");
            }
        }
    }

    /**
     * Pager adapter over the same page map, with titles taken from the fragment's ITEMS list.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {


        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position must be below ITEMS.size(), or this throws IndexOutOfBoundsException.
            return ITEMS.get(position).toString();
        }
    }


}
