/*
 * Hosts the movie category page: a swipe-refresh list backed by CategoryMovieAdapter and fed by a
 * DramaJTPresenter that is handed this fragment as its DataCallback. The callbacks below switch
 * between loading, empty, fail and content states, and take each page of results. A page counter
 * ties refresh and paging together. A refresh resets it to 1 so the next result replaces the list,
 * and each non-empty result advances it so loadMore asks for the following page. The banner's auto
 * scroll is switched on in onResume and off in onPause.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.category.dram_move.DramaJTPresenter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryMovieFragment extends BaseFragment implements View.OnClickListener, LoadingView.ScrollLocationListener, DataCallback<List<CategoryMoviePracel>> {

    private RecyclerView recycler;
    private SwipeRefreshLayout srl_refresh;
    private Presenter presenter;
    private AppPage.RRAppPage.Builder appPageBuilder;
    static final String TAG = CategoryMovieFragment.class.getSimpleName();
    private com.shizhefei.mvc.ILoadViewFactory.ILoadView mLoadView;

    private CategoryMovieAdapter adapter;
    /**
     * 美剧页面实体类
     */
    private List<CategoryMoviePracel> meijuIndexParcelList = new ArrayList<>();
    /**
     * Used when the fragment has no arguments; otherwise replaced from them in initViews.
     */
    private String categoryID = "1";

    /**
     * Next page to request; at 1 the next result replaces the list instead of extending it.
     */
    private int page = 1;
    private CategoryMainParcel categoryMainParcel;
    private int mainPosition;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    /**
     * These bundle keys must match the ones read back in initViews; mainPosition travels under
     * key_integer.
     */
    public static CategoryMovieFragment newInstance(String categoryID, CategoryMainParcel categoryMainParcel, int mainPosition) {
        CategoryMovieFragment fragment = new CategoryMovieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryID", categoryID);
        bundle.putInt("key_integer", mainPosition);
        bundle.putParcelable("categoryMainParcel", categoryMainParcel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments() != null) {
            categoryID = getArguments().getString("categoryID");
            mainPosition = getArguments().getInt("key_integer", 0);
            categoryMainParcel = getArguments().getParcelable("categoryMainParcel");

        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        recycler = (RecyclerView) findViewById(R.id.recycler);

        srl_refresh.setOnRefreshListener(new RefreshListener(this));
        ActivityDataHelper activityDataHelper = new ActivityDataHelper(getActivity(), CApplication.appState, this);
        adapter = new CategoryMovieAdapter(getActivity(), meijuIndexParcelList, activityDataHelper, new BRVLinearLayoutManager(getContext()), categoryMainParcel, mainPosition);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new ScrollToTopListener(this));
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        presenter = new DramaJTPresenter(this, mActivity, categoryID);


        // The load view is laid over srl_refresh with a retry listener, and it must exist before
        // the first load below because the callbacks show their states through it.
        mLoadView = new com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory(6).madeLoadView();
        mLoadView.init(srl_refresh, new LoadViewRetryListener(this));
        // Starts the first load at page 1, then shows the spinner and the loading state.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    public void makeListScrollToTop() {
        recycler.smoothScrollToPosition(0);
    }


    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onClick(View v) {


    }

    boolean isLoadingData = false;

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        // The full-page loading state appears only while nothing is listed, so a refresh over
        // existing content keeps it visible.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    boolean isEnd = false;

    @Override
    public void onAddData(List<CategoryMoviePracel> data, boolean is_end) {

        isEnd = is_end;

        // A result counts as empty when the list is empty or its first element has no top banners,
        // info banners, hot movies or latest movies. The empty state then shows only if nothing is
        // listed yet, and page stays unchanged so the same page is requested again.
        if (data.size() == 0 || (data.get(0).getBannerTop().size() <= 0 && data.get(0).getInfoBanner().size() <= 0 && data.get(0).getHotMovie().size() <= 0 && data.get(0).getLastestMovie().size()
                <= 0
        )

                )

        {
            if (meijuIndexParcelList.isEmpty())
                mLoadView.showEmpty();
        }

        else {
            mLoadView.restore();
            if (page == 1) {

                meijuIndexParcelList.clear();
                meijuIndexParcelList.addAll(data);
                // Each section's render holds the lists of the element it was made from, so the new
                // first element gets new renders.
                recycler.setAdapter(adapter);

            } else {
                // Later pages only extend the first element's latest movies, because the adapter
                // draws every section from element 0; other sections of those pages are dropped.
                if (data.get(0).getLastestMovie() != null && data.get(0).getLastestMovie().size() > 0) {

                    meijuIndexParcelList.get(0).getLastestMovie().addAll(data.get(0).getLastestMovie());

                }

            }

            adapter.notifyDataSetChanged();
            // Advanced only after a non-empty result: a successful refresh leaves page at 2, so
            // the next loadMore asks for page 2.
            page++;
            if (is_end) {
                adapter.getFooterView().showOver();
            }
        }
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> data) {
    }

    @Override
    public void onHideProgress() {
        // Stops the swipe spinner and hides the footer at the end of a load.
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // A failure is shown full-page only when the list is empty; otherwise the content already
        // shown stays.
        if (adapter.getData().isEmpty())
            mLoadView.showFail(new Exception(msg));
    }


    @Override
    public void onLoadingViewClick(View v) {
        // Retries with the current page, which a failed or empty result left unchanged.
        loadMore();
    }

    boolean isfirst = true;

    final void loadMore() {

        if (presenter != null) {

            presenter.loadData(getContext(), "url", page);
        }
    }

    void onSwifeLayoutRefresh() {
        // Resetting page first makes the next onAddData replace the list; the banner is flagged as
        // refreshing before the request goes out.
        page = 1;
        if (adapter != null) {
            adapter.setPullToRefresh(true);
        }
        if (presenter != null) {
            presenter.loadData(getContext(), "url", page);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the banner's auto scroll on resume; onPause stops it again.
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
        if (presenter != null)
            presenter.destroy();
    }
}
