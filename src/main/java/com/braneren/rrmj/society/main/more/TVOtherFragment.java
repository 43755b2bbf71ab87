/*
 * Shows a paged, pull-to-refresh list of category index items for one category. onCreate reads the
 * category parcel and video flag from the arguments. initViews hands them to the adapter and
 * TVOtherPresenter, then starts the first load. Results come back through DataCallback:
 * onShowProgress sets isLoadingData and shows the footer, the isEnd form of onAddData merges a
 * page into the shared categoryIndexParcelList, and onHideProgress clears the flag. isLoadingData
 * gates both refresh and bottom-scroll loading, and isEnd stops bottom-scroll loading after the
 * last page.
 */
package com.braneren.rrmj.society.main.more;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.parcel.CategoryIndexParcel;
import com.braneren.rrmj.society.ui.helper.DramaListConfig;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TVOtherFragment extends BaseFragment implements LoadingView.ScrollLocationListener, DataCallback<List<CategoryIndexParcel>> {
    private static final String TAG = TVOtherFragment.class.getSimpleName();
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;
    private TVOtherCategoryAdapter adapter;
    private Presenter presenter;
    private List<CategoryIndexParcel> categoryIndexParcelList = new ArrayList<>();
    private CategoryParcel mCategoryParcel;
    /**
     * Set by onShowProgress and cleared by onHideProgress. While it is true, refresh and loadMore
     * do nothing.
     */
    private boolean isLoadingData = false;
    private View viewEmpty;
    /**
     * The next page to request, starting at 1. It resets to 1 on refresh and goes up by one after
     * each non-empty page.
     */
    private int page = 1;
    /**
     * Taken from the latest isEnd result. Once true, scrolling to the bottom no longer requests
     * pages.
     */
    private boolean isEnd = false;
    private boolean isVideo;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_detail_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        this.srl_refresh.setColorSchemeResources(
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff
        );
        this.viewEmpty = findViewById(R.id.view_empty);
        // Stays hidden until a first page comes back empty.
        viewEmpty.setVisibility(View.GONE);
        this.srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwifeLayoutRefresh();
            }
        });
        this.recycler = (RecyclerView) findViewById(R.id.recycler);
        DramaListConfig config = new DramaListConfig(getActivity(), CApplication.appConfig, this);
        // The adapter and presenter both read mCategoryParcel and isVideo here, so onCreate must
        // have parsed the arguments before initViews runs. The adapter shares
        // categoryIndexParcelList, so list edits show after notifyDataSetChanged.
        this.adapter = new TVOtherCategoryAdapter(getContext(), categoryIndexParcelList, config, new BRVLinearLayoutManager(getContext()), mCategoryParcel, isVideo,getEnterTime());
        this.adapter.setOnRecyclerViewScrollLocationListener(recycler, new RecyclerScrollLocationListener() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToBottom() {
                // Both checks are needed: isEnd stops requests past the last page, and
                // isLoadingData stops a second request for the same page.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }
        });
        this.recycler.setLayoutManager(adapter.getLayoutManager());
        this.recycler.setAdapter(adapter);
        this.presenter = new TVOtherPresenter(this, mCategoryParcel, mActivity, isVideo);
        // The presenter has to exist before this first load, which requests page 1.
        onSwifeLayoutRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategoryParcel = getArguments().getParcelable("key_parcel");
            isVideo = getArguments().getBoolean("key_boolean");
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        adapter.footerViewVisibility(View.VISIBLE);
        // The inherited bFirst flag is cleared on the first progress callback.
        if (bFirst) setFirst(false);
    }

    /**
     * This form leaves the list as it is; only the overload with isEnd updates it.
     */
    @Override
    public void onAddData(List<CategoryIndexParcel> parcelList) {

    }

    @Override
    public void onAddData(List<CategoryIndexParcel> parcelList, boolean isEnd) {
        // Example: page 1 returns 20 items with isEnd false, so the list is cleared, filled with
        // 20 items, and page becomes 2. Page 2 then returns 5 items with isEnd true, so the list
        // grows to 25, page becomes 3, the footer shows its over state, and bottom scrolls stop
        // loading.
        this.isEnd = isEnd;
        if (parcelList != null && parcelList.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            if (page == 1) {
                categoryIndexParcelList.clear();
            }
            categoryIndexParcelList.addAll(parcelList);
            adapter.notifyDataSetChanged();
            page++;
            if (isEnd)
                adapter.getFooterView().showOver();
        } else if (page == 1) {
            categoryIndexParcelList.clear();
            adapter.notifyDataSetChanged();
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // Only the footer changes; page did not advance, so a retry asks for the same page again.
        adapter.getFooterView().showFail();
    }

    @Override
    public void onLoadingViewClick(View view) {
        adapter.getFooterView().showLoading();
        // Retries the current page, which stays unchanged after a failure.
        loadMore();
    }

    private void onSwifeLayoutRefresh() {
        if (!isLoadingData) {
            // Resetting page to 1 makes onAddData clear the old rows once the new first page
            // arrives.
            page = 1;
            presenter.loadData(getContext(), "url", page);
        }
    }

    private void loadMore() {
        if (!isLoadingData) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setAutoController(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.setAutoController(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released together with the fragment.
        presenter.destroy();
    }
}
