/*
 * Shows the combined search results for one query as a list of category sections. The query comes
 * from the arguments bundle. AllSearchPresenter loads the data and reports back through the
 * DataCallback methods: onShowProgress, onAddData, onHideProgress and onShowFailMsg. These switch
 * the load-state view between loading, empty, failed and content. The swipe, retry and scroll
 * listeners call back into onSwifeLayoutRefresh and loadMore. A tab click inside a section moves
 * the ViewPager given to setmViewPager to that page.
 */
package com.braneren.rrmj.society.main.search.all;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory;
import com.shizhefei.mvc.ILoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.main.search.all.adapter.AllSearchAdapter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.AllSearchParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部Fragment
 *
 */
public class AllSearchFragment extends BaseFragment implements View.OnClickListener,
        LoadingView.ScrollLocationListener, DataCallback<List<AllSearchParcel>>, AllSearchAdapter.OnTabClickListener {


    static final String TAG = AllSearchFragment.class.getSimpleName();

    /**
     * The same list instance is given to the adapter. It is never reassigned, only cleared and
     * refilled, and each refill is followed by notifyDataSetChanged.
     */
    private List<AllSearchParcel> allSearchContentParcels = new ArrayList<AllSearchParcel>();
    private AllSearchAdapter adapter;
    private ILoadViewFactory.ILoadView mLoadView;

    private RecyclerView recycler;
    private Presenter presenter;
    private SwipeRefreshLayout srl_refresh;
    /**
     * Used as the query when the fragment has no arguments bundle.
     */
    private String search = "1";

    /**
     * onSwifeLayoutRefresh resets this to 1, and loadMore sends whatever value it holds.
     */
    private int page = 1;

    /**
     * True between onShowProgress and onHideProgress.
     */
    boolean isLoadingData = false;

    /**
     * Holds the end flag from the last onAddData call that carried one.
     */
    boolean isEnd = false;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    /**
     * 对外传参数
     */
    public static AllSearchFragment newInstance(String search) {
        // The query is stored under the key "search", which initViews reads back.
        AllSearchFragment f = new AllSearchFragment();
        Bundle args = new Bundle();
        args.putString("search", search);
        f.setArguments(args);
        return f;
    }

    public void setmViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    /**
     * Optional. onclick ignores tab clicks while it is null.
     */
    private ViewPager mViewPager;

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks the key, Bundle.getString returns null, and that null replaces
            // the default.
            search = bundle.getString("search");
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        srl_refresh.setOnRefreshListener(
                new AllSearchRefreshListener(this));
        ActivityDataHelper dataHelper = new ActivityDataHelper(getActivity(), CApplication.extraViewConfig, this);
        // This fragment is passed as the section tab listener, so tab clicks arrive at onclick.
        adapter = new AllSearchAdapter(getContext(), allSearchContentParcels, dataHelper, new BRVLinearLayoutManager(getContext()), this);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new AllSearchScrollListener(this));
        // The layout manager is taken from the adapter, so the RecyclerView and the adapter share
        // one instance.
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        presenter = new AllSearchPresenter(this, mActivity, search);
        mLoadView = new LoadStateViewFactory(6).madeLoadView();
        mLoadView.init(srl_refresh,
                new AllSearchRetryListener(this));
        // The first load starts the presenter, then shows the spinner and the loading state.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadingViewClick(View v) {
        loadMore();
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        if (mLoadView != null) {
            // The loading state is shown only over an empty list, so a refresh keeps existing
            // sections visible.
            if (adapter.getData().isEmpty()) {
                mLoadView.showLoading();
            }
        }
    }

    @Override
    public void onAddData(List<AllSearchParcel> ds, boolean isEnd) {
        this.isEnd = isEnd;
        // Only the first parcel is checked. It counts as empty when all four of its lists are
        // empty. size() is called on each list without a null check, so the presenter must supply
        // non-null lists.
        if (ds.size() == 0 || (ds.get(0).getVideoList().size() <= 0 && ds.get(0).getMovieTvList().size() <= 0 && ds.get(0).getSubjectList().size() <= 0
                && ds.get(0).getUperList().size() <= 0)) {
            mLoadView.showEmpty();
            return;
        }
        mLoadView.restore();
        // Each result replaces the list rather than appending to it.
        allSearchContentParcels.clear();
        allSearchContentParcels.addAll(ds);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddData(List<AllSearchParcel> ds) {
        // This overload checks only the outer list size, not the first parcel's contents.
        if (ds.size() == 0) {
            mLoadView.showEmpty();
            return;
        }
        mLoadView.restore();
        allSearchContentParcels.clear();
        allSearchContentParcels.addAll(ds);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        // Stops the spinner and hides the adapter footer once a load ends, whether it succeeded or
        // failed.
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String error) {
        // A failure shows the fail state only when nothing is displayed, so existing content stays
        // on screen.
        if (adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(error));
        }
    }

    /**
     * loadMore
     */
    final void loadMore() {
        if(presenter != null) {
            // The literal "url" is passed as is, along with the current page.
            presenter.loadData(getContext(), "url", page);
        }
    }

    void onSwifeLayoutRefresh() {
        // A refresh always restarts from page 1.
        page = 1;
        if(presenter != null) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set in initViews, so this relies on the views having been built.
        presenter.destroy();
    }

    @Override
    public void onclick(int position) {
        // The position reported by a section tab is used directly as the ViewPager page index.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }
}
