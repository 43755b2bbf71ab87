/*
 * Hosts the ranking screen as tabs over a ViewPager. onCreate queues a request for the category
 * list. setViewpage then builds one fragment per category: the first is the drama ranking, and the
 * rest are UGC rankings keyed by category id. Those fragments go into a SparseArray that
 * MyFragmentPagerAdapter pages through. The request tag is shared by the queued request and the
 * cancel in onDestroy.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜----
 */
public class RankingListActivity extends BaseActivity {
    ViewPager viewPager;

    private TabLayout tabLayout;
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private MyFragmentPagerAdapter mViewPagerAdapter;
    /**
     * The same tag is used to queue the category request and to cancel it in onDestroy; the two
     * must match.
     */
    private String VOLLEY_TAG_VIDEOLIST = "TVOtherFragment_VOLLEY_TAG_VIDEOLIST";
    /**
     * getPageTitle reads this field, not the list passed to setViewpage, so tab titles come from
     * whatever this field holds.
     */
    List<CategoryParcel> categoryList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        // 先加载分类
        getCategoryList(mActivity, 1);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }

    final void setViewpage(List<CategoryParcel> categoryList) {
        // Index 0 is always a DramaRankFragment, and each later index is a UGCRankFragment built
        // from that category's id. For example, categories [A, B, C] give a drama page, then UGC
        // pages for B's id and C's id. An empty list adds no tabs and gives an adapter with no
        // pages.
        for (int i = 0; i < categoryList.size(); i++) {
            if (i == 0) {
                DramaRankFragment fragment = new DramaRankFragment();
                mPageReferenceMap.put(i, fragment);
            } else {
                UGCRankFragment fragment = UGCRankFragment.newInstance(String.valueOf(categoryList.get(i).getCategoryID()));
                mPageReferenceMap.put(i, fragment);
            }
            tabLayout.addTab(tabLayout.newTab().setText(categoryList.get(i).getName()));
        }

        mViewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
        viewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager fills the tab strip again from the adapter's page titles, replacing
        // the tabs added in the loop above.
        tabLayout.setupWithViewPager(viewPager);
        // Set after setupWithViewPager, so this listener is the one in place when tabs are
        // selected.
        tabLayout.setOnTabSelectedListener(new RankTabSelectedListener(this,viewPager));
    }

    /**
     * 请求分类接口
     */
    private void getCategoryList(Context context, int page) {
        CategoryListRequestBuilder listRequestBuilder = new CategoryListRequestBuilder(this, context);
        // page == 1 tells the builder whether this is a first load; the URL and page number are
        // passed along with it.
        VolleyResponseListener requestListener = listRequestBuilder.createResponseListener(page == 1, ApiUrls.getCategoryListUrl(),page);
        CategoryListErrorListener errorListener = new CategoryListErrorListener(this,context,new Handler());
        // The error listener gets the request listener only for page 1 and null for any other
        // page.
        ApiRequest categoryRequest = new ApiRequest(context, ApiUrls.getCategoryListUrl(), null, requestListener,
                errorListener.createErrorListener(page == 1 ? requestListener : null, ApiUrls.getCategoryListUrl(), page));
        CApplication.getInstance().addToRequestQueue(categoryRequest, VOLLEY_TAG_VIDEOLIST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_VIDEOLIST);
    }

    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title when the field list is missing, empty or too short for the
            // position. With two categories, position 2 gives "", while positions 0 and 1 give the
            // category names.
            return (null == categoryList || categoryList.size() == 0 || categoryList.size() <= position)
                    ?
                                    "" :
                                    categoryList.get(position).getName();
        }
    }
}
