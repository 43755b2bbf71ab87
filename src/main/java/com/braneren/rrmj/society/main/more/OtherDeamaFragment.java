/*
 * Shows one paged list of category entries for a type id and sort value read from the arguments in
 * onCreate. The "key_boolean" flag chooses a padded three-column grid for video entries or a plain
 * linear list for other entries. initViews builds an OtherMoreAdapter over a shared list, creates
 * a CategoryPresenter and requests page 1. Results arrive through the single-argument onAddData,
 * which appends each non-empty batch and advances the page counter.
 */
package com.braneren.rrmj.society.main.more;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他分类更多内容的fragment
 */

public class OtherDeamaFragment extends BaseFragment implements LoadingView.ScrollLocationListener, DataCallback<List<CategoryIndexListParcel>> {

    private RecyclerView recycler;
    //下拉刷新
    private SwipeRefreshLayout srl_refresh;
    private String sort;
    private OtherMoreAdapter adapter;
    private Presenter presenter;
    private String typeId;
    /**
     * Set between onShowProgress and onHideProgress, and checked only by loadMore.
     */
    private boolean isLoadingData = false;

    //下面两个是数据加载用的
    private List<CategoryIndexListParcel> categoryIndexListParcels = new ArrayList<>();
    /**
     * Next page to request, reset to 1 by a refresh.
     */
    private int page = 1;
    //是否为视频
    private boolean isVideo;

    private static final String TAG = "OtherDeamaFragment";

    public OtherDeamaFragment() {
        super();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_allnews_type;
    }

    @Override
    protected void initViews() {
        super.initViews();

        //下拉刷新
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        //更新加载条 刷新页面
        srl_refresh.setOnRefreshListener(new OtherRefreshListener(this));
        recycler = (RecyclerView) findViewById(R.id.areaward_list);
        // isVideo is filled from the arguments in onCreate, so it reads false unless onCreate has
        // run first.
        if(isVideo){
            // Adds 20 px of padding on the left, top and right around the grid, and none at the
            // bottom.
            recycler.setPadding(20,20,20,0);
        }

            ActivityDataHelper footerProvider = new ActivityDataHelper(getContext(), CApplication.footerStyle, this);
        if(isVideo){
            adapter = new OtherMoreAdapter(getContext(), categoryIndexListParcels, null, footerProvider, new BRVGridLayoutManager(getContext(), 3),isVideo);

        }else {
            adapter = new OtherMoreAdapter(getContext(), categoryIndexListParcels, null, footerProvider, new BRVLinearLayoutManager(getContext()),isVideo);

        }

        // The scroll listener receives this fragment.
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OtherScrollListener(this));



        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        // The presenter must be built before the first load two steps below.
        presenter = new CategoryPresenter(this, typeId, sort);



        onSwifeLayoutRefresh();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("key_string");
            // The sort value is read as a String under "key_integer". Bundle.getString returns
            // null when the key is absent or holds another type.
            sort = bundle.getString("key_integer");
            isVideo = bundle.getBoolean("key_boolean");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        // The footer is hidden while loading and shown again in onHideProgress, the reverse of
        // MeijuHotMoreFragment.
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onAddData(List<CategoryIndexListParcel> data, boolean isEnd) {
    }

    @Override
    public void onAddData(List<CategoryIndexListParcel> data) {
        // For example, page 1 with 10 items clears the old rows, appends the 10 and sets page to
        // 2. Each later non-empty batch appends and adds one to page. Empty or null data changes
        // nothing, so no empty view or end marker is shown.
        if (null != data && data.size() > 0) {
            if (page == 1)
                categoryIndexListParcels.clear();
            categoryIndexListParcels.addAll(data);
            adapter.notifyDataSetChanged();
            page = page + 1;
        }
    }


    @Override
    public void onHideProgress() {
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        // Clears the loading flag and stops the pull-to-refresh spinner.
        adapter.footerViewVisibility(View.VISIBLE);
    }

    @Override
    public void onShowFailMsg(String message) {
    }

    @Override
    public void onLoadingViewClick(View v) {
    }

    /**
     * 下拉刷新可用
     */
    void onSwifeLayoutRefresh() {
        // Unlike loadMore, this runs even while a request is in flight, and it always restarts at
        // page 1.
        page = 1;
        presenter.loadData(getContext(), "url", page);
    }

    /**
     * RecyclerView上拉加载更多
     */
    final void loadMore() {
        // Ignored while a load is running, so a scroll cannot request the same page twice.
        if (isLoadingData) {
            return;
        }
        presenter.loadData(getContext(), "url", page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
            presenter.destroy();
    }

}
