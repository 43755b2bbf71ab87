/*
 * Shows the recommendation feed in a swipe-to-refresh RecyclerView backed by TVRecommendAdapter,
 * and receives results as the data callback of TVRecommendPresenter. A refresh sets page to 1 and
 * asks the presenter to load. onAddData then replaces the list, reapplies stored uploader
 * subscriptions and stops the spinner. mLoadView shows loading, empty and failure states over the
 * list while it has no data. Banner auto-scroll follows the lifecycle (on in onResume, off in
 * onPause), and subscription changes arrive through onEventMainThread.
 */
package com.braneren.rrmj.society.main;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.eventbus.event.GetSubscribeUperEvent;
import com.braneren.rrmj.society.model.SubscribeUperParcel;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.SubscribeUpUtil;

import java.util.ArrayList;
import java.util.List;

public class TVRecommendFragment extends BaseFragment implements View.OnClickListener,
        LoadingView.ScrollLocationListener,
        DataCallback<List<VideoIndexParcel>> {
    private static final String TAG = TVRecommendFragment.class.getSimpleName();

    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;

    /**
     * This list is given to the adapter when it is built; onAddData changes it and then notifies
     * the adapter.
     */
    private List<VideoIndexParcel> videoIndexParcelList = new ArrayList<>();

    private com.shizhefei.mvc.ILoadViewFactory.ILoadView mLoadView;

    private TVRecommendAdapter adapter;

    private Presenter presenter;
    /**
     * Stays 0 until onSwifeLayoutRefresh sets it to 1; onAddData uses it to choose between
     * replacing and appending.
     */
    private int page = 0;
    private AppPage.RRAppPage.Builder appPageBuilder;

    String listAnchor = "init";

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    @Override
    protected void initViews() {
        super.initViews();

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new PullRefreshListener(TVRecommendFragment.this));

        recycler = (RecyclerView) findViewById(R.id.recycler);
        // The adapter must exist before the initial load below, because onSwifeLayoutRefresh uses
        // it and results are pushed into it.
        adapter = new TVRecommendAdapter(getActivity(), videoIndexParcelList, null, new BRVLinearLayoutManager(getContext()));
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new RecyclerScrollListener(this));
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        presenter = new TVRecommendPresenter(this, mActivity);

        mLoadView = new com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory(6).madeLoadView();
        // The load-state overlay is attached to srl_refresh, and its retry action goes through
        // LoadViewRefreshListener.
        mLoadView.init(srl_refresh, new LoadViewRefreshListener(this));

        // Starts the first load once during view setup, unless a refresh is already running, and
        // shows both the spinner and the loading overlay.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }

    }

    public void onEventMainThread(GetSubscribeUperEvent event) {
        List<SubscribeUperParcel> up_list = event.getRecommendUpList();
        // A null list becomes an empty one, so updateUperSubscribeStatus can iterate it; an empty
        // list clears every focused flag.
        if (null == up_list) {
            up_list = new ArrayList<>();
        }
        adapter.updateUperSubscribeStatus(up_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onLoadingViewClick(View v) {

    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();

    }

    @Override
    public void onShowProgress() {
        // The loading overlay appears only when there is no data, so a refresh over existing rows
        // keeps them visible.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onAddData(List<VideoIndexParcel> data, boolean append) {
    }

    @Override
    public void onAddData(List<VideoIndexParcel> videoIndexParcels) {
        if (videoIndexParcels == null || videoIndexParcels.size() <= 0) {
            // An empty result shows the empty state only for page 1 and leaves the current list
            // untouched.
            if (page == 1) {
                mLoadView.showEmpty();
            }
            return;
        }

        mLoadView.restore();
        // Page 1 replaces the list; any other page appends to it.
        if (page == 1) {
            videoIndexParcelList.clear();
        }
        videoIndexParcelList.addAll(videoIndexParcels);
        adapter.notifyDataSetChanged();


        if (page == 1) {
            // Applies locally stored subscriptions to the newly loaded uploader section. When none
            // are stored, the flags stay as they were delivered.
            List<SubscribeUperParcel> subscribeUpperParcels = SubscribeUpUtil.findALL();
            if (null != subscribeUpperParcels && subscribeUpperParcels.size() != 0) {
                adapter.updateUperSubscribeStatus(subscribeUpperParcels);
            }
        }
        srl_refresh.setRefreshing(false);

    }


    @Override
    public void onHideProgress() {
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // The failure overlay appears only when there is nothing to show, so a failed refresh
        // keeps the old rows.
        if (adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    void onSwifeLayoutRefresh() {
        page = 1;
        // The adapter is null-checked because this method only needs it to flag banner renderers,
        // and it can be reached before initViews assigns it.
        if (null != adapter) {
            adapter.setPullToRefresh(true);
        }
        presenter.loadData(getContext(), "url", page);
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner auto-scrolling whenever the fragment comes back to the foreground;
        // onPause stops it.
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
        presenter.destroy();
    }
}
