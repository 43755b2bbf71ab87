/*
 * Hosts the six-section page in a RecyclerView inside a SwipeRefreshLayout and loads it through
 * DramaJTPresenter by page number, getting results back through the DataCallback methods. A swipe
 * or the first open resets page to 1 and reloads. A load-state view covers the list while it is
 * empty and shows loading, empty or failure. An accepted first page replaces the data and
 * re-attaches the adapter, while later pages append latest updates onto the first element.
 * onResume and onPause switch the banner's auto-scrolling on and off.
 */
package com.braneren.rrmj.society.category.dram_move.jp_th;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory;
import com.shizhefei.mvc.ILoadViewFactory;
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

public class CategoryDramaJTFragment extends BaseFragment implements View.OnClickListener, LoadingView.ScrollLocationListener, DataCallback<List<CategoryMoviePracel>> {
    static final String TAG = CategoryDramaJTFragment.class.getSimpleName();
    private RecyclerView recycler;
    private SwipeRefreshLayout srl_refresh;
    private CategoryDramaJTAdapter adapter;
    private Presenter presenter;
    /**
     * The same list instance is handed to the adapter, so changes made here show only after
     * notifyDataSetChanged.
     */
    private List<CategoryMoviePracel> meijuIndexParcelList = new ArrayList<>();
    private String categoryID = "1";
    /**
     * Next page to request. Page 1 replaces the data and higher pages append; it goes up only
     * after an accepted response.
     */
    private int page = 1;
    // 是否正在载入数据
    boolean isLoadingData = false;
    // 是否已加载到最后一页
    boolean isEnd = false;
    boolean isfirst = true;


    private AppPage.RRAppPage.Builder appPageBuilder;


    private int mainPosition;
    private CategoryMainParcel categoryMainParcel;

    private ILoadViewFactory.ILoadView mLoadView;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    /**
     * useCount is stored under "key_integer" and becomes mainPosition, where 1 selects the JP area
     * in the adapter.
     */
    public static CategoryDramaJTFragment newInstance(String categoryId, CategoryMainParcel categoryMainParcel, int useCount) {
        CategoryDramaJTFragment fragment = new CategoryDramaJTFragment();
        Bundle args = new Bundle();
        args.putString("categoryID", categoryId);
        args.putInt("key_integer", useCount);
        args.putParcelable("categoryMainParcel", categoryMainParcel);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (null != bundle) {

            categoryID = bundle.getString("categoryID");
            // A missing "key_integer" gives 0, which the adapter treats as TH.
            mainPosition = bundle.getInt("key_integer", 0);
            categoryMainParcel = bundle.getParcelable("categoryMainParcel");
        }

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        recycler = (RecyclerView) findViewById(R.id.recycler);

        srl_refresh.setOnRefreshListener(new OnRefreshListener(this));

        ActivityDataHelper provider = new ActivityDataHelper(getActivity(), CApplication.defaultListConfig, this);

        //BRVLinearLayoutManager 线性布局管理器
        adapter = new CategoryDramaJTAdapter(getActivity(), meijuIndexParcelList, provider, new BRVLinearLayoutManager(getContext()), categoryMainParcel, mainPosition);

        //设置滚动位置监听
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener(this));

        //添加布局管理器
        recycler.setLayoutManager(adapter.getLayoutManager());
        //添加适配器
        recycler.setAdapter(adapter);
        // The adapter is created first because the presenter's callbacks, such as onShowProgress,
        // read adapter.getData().
        presenter = new DramaJTPresenter(this, mActivity, categoryID);
        mLoadView = new LoadStateViewFactory(6).madeLoadView();
        mLoadView.init(srl_refresh, new OnLoadingRetryListener(this));
        // Starts the first load from initViews, turning on the refresh spinner and the loading
        // cover together.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }


    @Override
    public void refreshUI(Message message) {
    }

    public void makeListScrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        // The full loading cover appears only while nothing is shown yet, so loading later pages
        // leaves the list visible.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> list, boolean isEnd) {
        this.isEnd = isEnd;
        // A response counts only if its first element has latest updates. Otherwise nothing in the
        // list changes, page stays the same, and mLoadView.showEmpty() is shown for page 1.
        if (list.size() != 0 && list.get(0).getLastestUpdate().size() > 0) {
            mLoadView.restore();
            if (page == 1) {
                meijuIndexParcelList.clear();
                meijuIndexParcelList.addAll(list);
                // Each section's render holds the lists of the element it was made from, so the new
                // first element gets new renders.
                recycler.setAdapter(adapter);
            } else {
                // Page 2 or later: the incoming first element's latest updates are appended to the
                // stored first element's list. For example, 20 stored plus 20 received gives 40,
                // and the other sections stay as they were.
                if (list.get(0).getLastestUpdate() != null && list.get(0).getLastestUpdate().size() > 0) {
                    meijuIndexParcelList.get(0).getLastestUpdate().addAll(list.get(0).getLastestUpdate());
                }
            }
            adapter.notifyDataSetChanged();
            // For example, an accepted page 1 moves page to 2, so the next loadMore asks for page
            // 2.
            page++;
            if (isEnd) {
                // The "over" footer is shown only for an accepted response flagged as the last
                // one, although isEnd is stored for every response.
                adapter.getFooterView().showOver();
            }
        } else if (page == 1) {
            mLoadView.showEmpty();
        }

    }

    @Override
    public void onAddData(List<CategoryMoviePracel> result) {

    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        // Stops the swipe spinner whether the load succeeded or failed, and hides the footer.
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // The failure view appears only when there is no data; otherwise the current content stays
        // on screen.
        if (adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    /**
     * 加载更多方法
     */
    final void loadMore() {
        // Requests the current page value without resetting it, so the result is appended unless
        // page is 1.
        if (presenter != null) {
            presenter.loadData(getContext(), "url", page);   //presenter的数据请求
        }
    }

    /**
     * SwipeRefreshLayout刷新方法回调
     */
    void onSwifeLayoutRefresh() {
        // Resetting page to 1 makes the next accepted response replace the list instead of
        // appending to it.
        page = 1;
        if (adapter != null) {
            adapter.setPullToRefresh(true);
        }
        if (presenter != null) {
            presenter.loadData(getContext(), "url", page);   //presenter的数据请求
        }
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void onLoadingViewClick(View v) {
        // Tapping the loading footer requests the next page.
        loadMore();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scrolls only while the fragment is resumed; onPause switches it off
        // again.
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
        // Releases the presenter so a load that finishes later is not delivered to this fragment.
        if (presenter != null)
            presenter.destroy();
    }
}
