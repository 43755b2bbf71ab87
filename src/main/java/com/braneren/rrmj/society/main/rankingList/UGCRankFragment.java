/*
 * Hosts a swipe-to-refresh ranked video list for one category. The category id travels from
 * newInstance through the fragment arguments into onCreate, and initViews then wires a vertical
 * RecyclerView, an MVCSwipeRefreshHelper, UGCRankDataSource and a UGCRankAdapter built with that
 * id. The helper pulls pages from the data source and pushes them into the adapter; onDestroy asks
 * the application to cancel pending requests under this fragment's tag.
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
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

public class UGCRankFragment
        extends BaseFragment
{
    private static final String VOLLEY_TAG = "UGCRankFragment_VOLLEY_TAG";
    String categoryId = "";
    /**
     * Created with the fragment itself as argument, at construction, so it already exists when
     * initViews hands it to the helper.
     */
    public DataSource<List<HotVideoParcel>> mDataSource = new UGCRankDataSource(this);
    private UGCRankAdapter adapter;
    private MVCHelper<List<HotVideoParcel>> listViewHelper;
    private RecyclerView rvContent;
    private SwipeRefreshLayout srl_refresh;

    public static UGCRankFragment newInstance(String categoryId)
    {
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putString("key_string", categoryId);
        UGCRankFragment fragment = new UGCRankFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // The adapter copies this id in initViews, so a later change here does not reach an
            // adapter that already exists.
            categoryId = getArguments().getString("key_string");
        }
    }

    @Override
    protected int getLayoutResID()
    {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        rvContent = (RecyclerView)findViewById(R.id.rv_content);
        android.support.v7.widget.LinearLayoutManager linearLayoutManager = new android.support.v7.widget.LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        srl_refresh = (SwipeRefreshLayout)findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(new int[] { R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff });
        listViewHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new UGCRankAdapter(mActivity, categoryId);
        listViewHelper.setAdapter(adapter);
        // The adapter is created just above with an empty list, so this check passes and every
        // initViews starts a refresh.
        if (adapter.isEmpty())
        {
            listViewHelper.refresh();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG);
    }

    @Override
    public void refreshUI(Message message)
    {

    }
}
