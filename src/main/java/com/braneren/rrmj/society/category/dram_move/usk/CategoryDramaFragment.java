/*
 * Hosts the seven-section drama category list by wiring a swipe-to-refresh layout, a RecyclerView
 * with CategoryDramaAdapter, a load-state view and a DramaJTPresenter, then requesting page one as
 * soon as its views exist. The presenter reports back through the DataCallback methods: progress
 * on and off, data, or a failure message. Page one replaces the shared list the adapter reads,
 * while later pages only append hot items to its first element. The page counter advances after
 * every result that holds hot items, and the resume and pause callbacks start and stop the
 * banner's auto-scroll.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory;
import com.shizhefei.mvc.ILoadViewFactory.ILoadView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.category.dram_move.DramaJTPresenter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.CategoryFuidEvent;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CategoryDramaFragment extends BaseFragment implements View.OnClickListener, LoadingView.ScrollLocationListener, DataCallback<List<CategoryMoviePracel>> {
    static final String TAG = CategoryDramaFragment.class.getSimpleName();
    /**
     * The same list object the adapter reads, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<CategoryMoviePracel> meijuIndexParcelList;
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;
    private CategoryDramaAdapter adapter;
    private String categoryID;
    /**
     * Next page to request; a refresh resets it to 1, and it rises only after a result with hot
     * items.
     */
    private int page;
    private Presenter presenter;
    private ILoadView mLoadView;
    /**
     * True between onShowProgress and onHideProgress.
     */
    boolean isLoadingData;
    boolean isEnd;
    boolean isfirst;
    private AppPage.RRAppPage.Builder appPageBuilder;
    private int mainPosition;
    private CategoryMainParcel categoryMainParcel;

    public CategoryDramaFragment() {
        meijuIndexParcelList = new ArrayList<>();
        // Defaults that stay in place when the fragment has no arguments.
        categoryID = "1";
        page = 1;
        isLoadingData = false;
        isEnd = false;
        isfirst = true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_meiju;
    }

    /**
     * The bundle keys must match the ones read back in initViews.
     */
    public static CategoryDramaFragment newInstance(String param1, CategoryMainParcel categoryMainParcel, int mainPosition) {
        CategoryDramaFragment fragment = new CategoryDramaFragment();
        Bundle args = new Bundle();
        args.putString("categoryID", param1);
        args.putInt("key_integer", mainPosition);
        args.putParcelable("categoryMainParcel", categoryMainParcel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryID = bundle.getString("categoryID");
            mainPosition = bundle.getInt("key_integer", 0);
            categoryMainParcel = bundle.getParcelable("categoryMainParcel");
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        srl_refresh.setOnRefreshListener(new RefreshCallback(this));
        ActivityDataHelper headerAndFooterProvider = new ActivityDataHelper(getActivity(), CApplication.appData, this);
        // The categoryID argument reaches the adapter as its area ID.
        adapter = new CategoryDramaAdapter(getActivity(), meijuIndexParcelList, headerAndFooterProvider, new BRVLinearLayoutManager(getContext()), categoryMainParcel, mainPosition, categoryID);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new ScrollLocationCallback(this));
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        presenter = new DramaJTPresenter(this, mActivity, categoryID);
        mLoadView = new LoadStateViewFactory(6).madeLoadView();
        mLoadView.init(srl_refresh, new LoadViewCallback(this));
        // The first load starts here with page at 1, so its result will replace the list.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }

    }

    @Override
    public void onClick(View v) {

    }

    public void makeListScrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case 1024:
                // Waits until the row at position 2, the info section, is laid out, then posts its
                // on-screen rectangle in a CategoryFuidEvent.
                if (adapter != null && adapter.getLayoutManager() != null && adapter.getLayoutManager().findViewByPosition(2) != null) {
                    Rect rect = new Rect();
                    adapter.getLayoutManager().findViewByPosition(2).getGlobalVisibleRect(rect);
                    EventBus.getDefault().post(new CategoryFuidEvent(rect));
                } else {
                    // item not laid out yet, try again later
                    mHandler.sendMessageDelayed(Message.obtain(msg), 500);
                }
                break;
        }
    }

    @Override
    public void onLoadingViewClick(View v) {
        loadMore();
    }

    @Override
    public void onShowProgress() {
        this.isLoadingData = true;
        // Shows loading in the footer view.
        adapter.getFooterView().showLoading();
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> data, boolean isEnd) {
        this.isEnd = isEnd;
        // A result counts only if its first element has hot items. For example, a page-3 result
        // with an empty hot list leaves page at 3, so the next loadMore asks for page 3 again.
        if (data.size() != 0 && data.get(0).getHot().size() > 0) {
            mLoadView.restore();
            if (page == 1) {
                meijuIndexParcelList.clear();
                meijuIndexParcelList.addAll(data);
                // Each section's render holds the lists of the element it was made from, so the new
                // first element gets new renders.
                recycler.setAdapter(adapter);
            } else {
                // Later pages grow only the hot list of the element already shown; the other
                // sections keep their page-one data.
                meijuIndexParcelList.get(0).getHot().addAll(data.get(0).getHot());
            }
            adapter.notifyDataSetChanged();
            // The guide check runs only for page one and only when AppConfig enables
            // showCategoryGuide.
            if (page == 1 && AppConfig.getInstance().showCategoryGuide) {
                Message message = new Message();
                message.what = 1024;
                mHandler.sendMessageDelayed(message, 500);
            }
            page++;
            if (isEnd) {
                adapter.getFooterView().showOver();
            }
        } else if (page == 1) {
            mLoadView.showEmpty();
        }
    }

    @Override
    public void onAddData(List<CategoryMoviePracel> entities) {
        new StringBuilder("onAddData2-").append(entities.toString());
    }


    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        // Ends the swipe spinner whether the load came from a swipe or from the footer.
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(4);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // A failure replaces the screen only while no data is shown, so a failed later page leaves
        // the current list on screen.
        if (mLoadView != null && adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    /**
     * Requests the current page, which onAddData has already moved past the last page it accepted.
     */
    final void loadMore() {
        if (presenter != null) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    /**
     * Resetting page to 1 makes the next onAddData replace the list instead of appending to it.
     */
    void onSwifeLayoutRefresh() {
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
        // The banner scrolls only while the fragment is resumed.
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
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
