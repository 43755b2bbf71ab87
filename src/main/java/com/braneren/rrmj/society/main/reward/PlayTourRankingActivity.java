/*
 * Shows the reward ranking list for the ID in the intent's "key_long" extra, with pull-to-refresh
 * and paging as the user scrolls. initViews builds the adapter over playTourRankingParcel and a
 * PlayTourRankingPresenter, then requests page 1. isLoading is raised before each request and
 * lowered in onHideProgress, so bottom scrolls made during a request are dropped. Each non-empty
 * result from the single-argument onAddData is appended and advances page, and a page-1 result
 * replaces the old rows.
 */
package com.braneren.rrmj.society.main.reward;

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
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.ui.helper.DramaListConfig;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayTourRankingActivity extends BaseActivity implements LoadingView.ScrollLocationListener, DataCallback<List<PlayTourRankingParcel>> {
    private static final String TAG = PlayTourRankingActivity.class.getSimpleName();
    /**
     * Zero when the extra is missing. It is handed to the presenter as given.
     */
    private long mID;
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;
    private PlayTourRankingAdapter adapter;
    private Presenter presenter;
    private List<PlayTourRankingParcel> playTourRankingParcel = new ArrayList<>();
    /**
     * The next page to request. It goes back to 1 on refresh and up by one after each non-empty
     * result.
     */
    private int page = 1;
    private boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areward);
        this.mID = getIntent().getLongExtra("key_long", 0);
        // initViews needs setContentView to have run first so its views are found. The title is
        // set afterwards.
        initViews();
        setContentTitle("打赏排行");
    }

    private void initViews() {
        this.srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        this.srl_refresh.setColorSchemeResources(
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff
        );
        this.srl_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        onRefreshList();
                    }
                }
        );

        this.recycler = (RecyclerView) findViewById(R.id.recycler);
        DramaListConfig config = new DramaListConfig(mActivity, CApplication.appConfig, this);
        // The adapter reads the same list that onAddData changes, so a notify shows new rows.
        this.adapter = new PlayTourRankingAdapter(mActivity, playTourRankingParcel, config, new BRVLinearLayoutManager(mActivity));
        this.adapter.setOnRecyclerViewScrollLocationListener(recycler, new RecyclerScrollLocationListener() {
            @Override
            public void onScrollToTop() {

            }

            @Override
            public void onScrollToBottom() {
                // Every bottom scroll requests the current page; there is no end check, and
                // loadMore skips while a request is in flight.
                loadMore();
            }
        });
        this.recycler.setLayoutManager(adapter.getLayoutManager());
        this.recycler.setAdapter(adapter);
        this.presenter = new PlayTourRankingPresenter(this, mID);
        // Starts the first load as soon as the views are wired.
        onRefreshList();
    }

    @Override
    public void onShowProgress() {

    }

    @Override
    public void onHideProgress() {
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
        // Lowering the flag here lets the next bottom scroll request the following page.
        isLoading = false;
    }

    @Override
    public void onShowFailMsg(String msg) {
    }

    @Override
    public void onLoadingViewClick(View view) {
    }

    void onRefreshList() {
        String TAG = "onRefresh";
        TAG += page;
        // Refresh does not check isLoading; it always resets to page 1 and sends a request.
        page = 1;
        isLoading = true;
        presenter.loadData(mActivity, "url", page);
    }

    void loadMore() {
        // While a request is pending, this call sends nothing, and page stays as it is.
        if (isLoading) {
            return;
        }
        isLoading = true;
        presenter.loadData(mActivity, "url", page);
    }

    @Override
    public void onAddData(List<PlayTourRankingParcel> parcelList) {
        if (parcelList.size() != 0) {
            // Example: 8 rows are shown and a pull sets page to 1; a result of 12 clears the 8,
            // shows 12, and sets page to 2. Rows are only cleared when the new result is
            // non-empty.
            if (playTourRankingParcel.size() > 0 && page == 1) // onRefresh
            {
                playTourRankingParcel.clear();
            }
            playTourRankingParcel.addAll(parcelList);
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    /**
     * This overload leaves the list untouched; list changes come only through the single-argument
     * form.
     */
    @Override
    public void onAddData(List<PlayTourRankingParcel> parcelList, boolean isEnd) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // The back button ends the activity.
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released when the activity goes away.
        presenter.destroy();
    }
}
