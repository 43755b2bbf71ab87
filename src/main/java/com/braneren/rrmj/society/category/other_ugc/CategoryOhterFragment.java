/*
 * Shows a paged list of videos for one category inside a swipe-to-refresh layout. initViews reads
 * the arguments, builds the adapter, the presenter and a load-state view, then starts the first
 * request. The presenter reports back through the DataCallback methods. onShowProgress and
 * onHideProgress bracket each request and toggle isLoadingData. onAddData merges each page into
 * the list the adapter renders, and onShowFailMsg handles errors. page is the next page to ask
 * for: a refresh sets it to 1, while loadMore and the footer retry reuse its current value.
 */
package com.braneren.rrmj.society.category.other_ugc;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.shizhefei.mvc.ILoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.main.more.CategoryOtherPresenter;
import com.braneren.rrmj.society.main.more.TVOtherCategoryAdapter;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryOhterFragment extends BaseFragment implements LoadingView.ScrollLocationListener, DataCallback<List<CategoryOtherParcel>> {

    private static final String TAG = CategoryOhterFragment.class.getSimpleName();
    private SwipeRefreshLayout   srl_refresh;
    private RecyclerView         recycler;
    private CategoryParcel       mCategoryParcel;
    private boolean              isVideo;
    private TVOtherCategoryAdapter adapter;
    private ILoadViewFactory.ILoadView                 mLoadView;
    private List<CategoryOtherParcel> categoryIndexParcelList = new ArrayList<>();
    private Presenter            presenter;
    /**
     * Guards onSwifeLayoutRefresh and loadMore so a second request cannot start while one is
     * running; onShowProgress sets it and onHideProgress clears it.
     */
    boolean isLoadingData = false;
    /**
     * Next page to request. It moves forward only after a non-empty result, so an empty or failed
     * page is asked for again on the next loadMore.
     */
    private int           page         = 1;
    boolean isEnd                = false;
    private AppPage.RRAppPage.Builder appPageBuilder;
    /**
     * Starts at 1, but initViews overwrites it with the "categoryID" argument, falling back to 0
     * when the bundle lacks that key.
     */
    private int                       categoryID = 1;
    private boolean isfirst = true;
    private CategoryMainParcel categoryMainParcel;

    /**
     * Stores only "categoryID" and "categoryMainParcel". onCreate reads "key_parcel" and
     * "key_boolean", which are not written here, so an instance built this way keeps
     * mCategoryParcel null and isVideo false.
     */
    public static CategoryOhterFragment newInstance(int categoryID, CategoryMainParcel categoryMainParcel) {
        CategoryOhterFragment f = new CategoryOhterFragment();
        Bundle b = new Bundle();
        b.putInt("categoryID", categoryID);
        b.putParcelable("categoryMainParcel", categoryMainParcel);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_detail_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryID = bundle.getInt("categoryID", 0);
            categoryMainParcel = bundle.getParcelable("categoryMainParcel");
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new RefreshListener(this));
        recycler = (RecyclerView) findViewById(R.id.recycler);
        ActivityDataHelper activityDataHelper = new ActivityDataHelper(getActivity(), CApplication.eventTracker, this);
        // The list passed here is the one onAddData clears or extends before calling
        // notifyDataSetChanged.
        adapter = new TVOtherCategoryAdapter(getContext(), categoryIndexParcelList, activityDataHelper, new BRVLinearLayoutManager(getContext()), mCategoryParcel, isVideo, getEnterTime(),categoryMainParcel,categoryID);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new ScrollLocationListener(this));
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        // The fragment itself is handed over as the DataCallback, so results come back through
        // onShowProgress, onAddData, onShowFailMsg and onHideProgress.
        presenter = new CategoryOtherPresenter(this, mCategoryParcel, mActivity, isVideo,categoryID);
        mLoadView = new com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory(6).madeLoadView();
        mLoadView.init(srl_refresh, new LoadViewListener(this));
        // Starts the first load (page 1) and shows both the spinner and the full-screen loading
        // state, unless a refresh is already in progress.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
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
    public void refreshUI(Message msgObj) {

    }

    public void makeListScrollToTop() {
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        if (mLoadView != null) {
            // The full-screen loading view appears only while nothing is listed yet; later pages
            // rely on the footer instead.
            if (adapter.getData().isEmpty()) {
                mLoadView.showLoading();
            }
        }
        if(bFirst) {
            setFirst(false);
        }
    }

    @Override
    public void onAddData(List<CategoryOtherParcel> data) {

    }

    @Override
    public void onAddData(List<CategoryOtherParcel> data, boolean isEnd) {
        try {
            this.isEnd = isEnd;
            // A page counts as empty when it is null, has no elements, or its first element has no
            // recommended, hot or newest videos. An empty first page, or an empty page while
            // nothing is shown, gives the empty state; otherwise the footer shows the end of the
            // list.
            if (data == null || data.size() <= 0
                || (data.get(0).getRecommendVideos().size() <= 0 && data.get(0).getHotVideos().size() <= 0 && data.get(0).getNewestVideos().size() <= 0)) {
                if (page == 1 || adapter.getData().isEmpty()) {
                    mLoadView.showEmpty();
                } else {
                    adapter.getFooterView().showOver();
                }
            } else {

                mLoadView.restore();
                upLoadData(data);


                // Page 1 replaces the whole list. Later pages only append their first element's
                // newest videos to the first stored element, and their hot and recommended lists
                // are not kept. For example, 10 newest on page 1 plus 10 on page 2 gives 20, and
                // page then becomes 3.
                if (page == 1) {
                    categoryIndexParcelList.clear();
                    categoryIndexParcelList.addAll(data);
                } else {
                    categoryIndexParcelList.get(0).getNewestVideos().addAll(data.get(0).getNewestVideos());
                }
                adapter.notifyDataSetChanged();
                page++;
                if (isEnd) {
                    adapter.getFooterView().showOver();
                }
            }
        } catch (Exception e) {
            // The report carries the data's toString text; when data is null the exception is
            // dropped without a report.
            if (data != null)
                ErrorReporter.report(e, data.toString());
        }

    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    public void upLoadData(List<CategoryOtherParcel> data) {
    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {
        // The fail view replaces the list only when nothing is shown; with items already listed,
        // the message is not displayed here.
        if (adapter.getData().isEmpty()) {
            mLoadView.showFail(new Exception(msg));
        }
    }

    @Override
    public void onLoadingViewClick(View v) {
        // Clicking the footer retries the current page value, the one after the last page that
        // loaded.
        adapter.getFooterView().showLoading();
        loadMore();
    }

    final void onSwifeLayoutRefresh() {
        if (isLoadingData) return;
        // Resetting to 1 makes the next onAddData replace the list instead of appending to it.
        page = 1;

        presenter.loadData(getContext(), "url", page);
    }

    final void loadMore() {
        if (isLoadingData) return;
        presenter.loadData(getContext(), "url", page);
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
        // presenter stays null if initViews never ran, hence the check.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
