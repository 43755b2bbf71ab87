/*
 * Base fragment for a RecyclerView list with pull-to-refresh. The data source is created in the
 * constructor and reads `type` and writes `mTempList` through callbacks. initViews sets up the
 * refresh colours and a vertical LinearLayoutManager, creates the helper, runs initMVCHelper,
 * attaches the data source, and calls initDatas. firstRefresh attaches the adapter once, when
 * triggered by a message with code 170. onResume reloads every time the helper exists.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Des: 带列表的Fragment基类
 */
public class BaseListRecycleFragment<E> extends BaseFragment {
    private static final String TAG = "BaseListRecycleFragment";

    public com.shizhefei.mvc.MVCHelper<List<E>> mMVCHelper;
    public DataSource<List<E>> mDataSource;
    public SwipeRefreshLayout srl_refresh;
    /**
     * This is the RecyclerView variant of QuickListAdapter, not the ListView one used by the
     * sibling list fragments.
     */
    public QuickListAdapter<E> mAdapter;
    protected List<E> mTempList;
    public Type type;
    protected RecyclerView mRecycleView;
    /**
     * Read by getLayoutResID, so it must be set before the base class builds the view.
     */
    public boolean isWhiteBg = false;

    public BaseListRecycleFragment() {
        mDataSource = new ListFragmentDataSource<E>(this, () -> type, list -> mTempList = list);
    }

    /**
     * 初始化子类其他数据
     */
    public void initDatas() {
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case 170:
                firstRefresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected int getLayoutResID() {
        return isWhiteBg ? R.layout.fragment_swipe_refresh_and_recycler_view_white
                : R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }

    public void firstRefresh() {
        // bFirst is cleared here, so the adapter is attached and the first load started at most
        // once. bInitView keeps this from running before initViews has built the helper.
        if (bFirst && bInitView) {
            bFirst = false;
            mMVCHelper.setAdapter(mAdapter);
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reload does not depend on bFirst, so every return to the fragment reloads the data,
        // even before firstRefresh has attached the adapter.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    protected void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        // The RecyclerView is optional. When present it gets a vertical linear layout, the
        // LinearLayoutManager default.
        if (findViewById(R.id.rv_content) != null) {
            mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
            LinearLayoutManager mLinearLayout = new LinearLayoutManager(mActivity);
            mRecycleView.setLayoutManager(mLinearLayout);
        }
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<E>>(srl_refresh);
        // Subclasses can adjust the helper here before the data source is attached and before
        // initDatas runs.
        initMVCHelper();
        mMVCHelper.setDataSource(mDataSource);
        initDatas();
    }

    public void initMVCHelper() {

    }

    public void initParam() {

    }

    public void doData() {

    }

    public void refresh() {
        mMVCHelper.refresh();
    }
}
