/*
 * Shows the drama ranking in a pull-to-refresh vertical list. initViews sets up the layout manager
 * and refresh colours, then hands a DramaRankDataSource and a DramaRankAdapter to an
 * MVCSwipeRefreshHelper. That helper drives loading and fills the adapter. Requests queued under
 * VOLLEY_TAG are cancelled when the fragment is destroyed.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

/**
 * 排行榜--追剧
 */

public class DramaRankFragment extends BaseFragment {
    /**
     * Volley请求Tag
     */
    private static final String VOLLEY_TAG = DramaRankFragment.class.getSimpleName() + "_VOLLEY_TAG";

    private RecyclerView rvContent;
    private DramaRankAdapter adapter;
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<RecDramaParcel>> listViewHelper;
    /**
     * Built as a field with this fragment passed in, so the data source exists before initViews
     * hands it to the helper.
     */
    public DataSource<List<RecDramaParcel>> mDataSource=new DramaRankDataSource(this);

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        rvContent = (RecyclerView)findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        /**
         * 下拉刷新控件
         */
        srl_refresh = (SwipeRefreshLayout)findViewById(R.id.srl_refresh);
        // The same colour is given four times, so the refresh spinner does not change colour as it
        // turns.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        // The helper owns the pull-to-refresh gesture on srl_refresh and runs the data source when
        // a refresh starts.
        listViewHelper = new MVCSwipeRefreshHelper<>(srl_refresh);

        // The data source and adapter must both be set before refresh is called, since the helper
        // loads from one and delivers into the other.
        listViewHelper.setDataSource(mDataSource);
        adapter = new DramaRankAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        // The adapter is created just above with an empty list, so this check always passes and
        // every call to initViews starts a refresh.
        if (adapter.isEmpty()) {
            listViewHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request still queued under this fragment's tag, so none delivers
        // results after the fragment is gone.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG);
    }
}
