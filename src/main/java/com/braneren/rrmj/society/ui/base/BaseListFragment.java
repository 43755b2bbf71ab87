/*
 * Base fragment for a swipe-to-refresh list. The data source is created in the constructor and
 * reads `type` and writes `mTempList` through callbacks. initViews builds the helper, then runs
 * initMVCHelper and attaches the data source, then calls initDatas. The adapter is attached and
 * the first load started only once, by firstRefresh. That can come from onResume or from a message
 * with code 170, and only after the base class marks the views ready.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Des: 带列表的Fragment基类
 */
public class BaseListFragment<E> extends BaseFragment {
    private static final String TAG = "BaseListFragment";

    public com.shizhefei.mvc.MVCHelper<List<E>> mMVCHelper;
    public DataSource<List<E>> mDataSource;
    public ListView mListView;
    public QuickListAdapter<E> mAdapter;
    protected List<E> mTempList;
    public Type type;

    public BaseListFragment() {
        // The supplier reads the field `type` each time it is called, so a subclass may set `type`
        // after construction. Results arrive through the consumer into mTempList.
        mDataSource = new ListFragmentDataSource<E>(this, () -> type, list -> mTempList = list);
    }

    protected SwipeRefreshLayout srl_refresh;
    protected RecyclerView mRecycleView;
    /**
     * Must be set before the base class asks for the layout id to choose the white variant.
     */
    public boolean isWhiteBg = false;

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            // 170 is the code BaseViewGroupFragment.refresh sends to the page currently shown.
            case 170:
                firstRefresh();
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return isWhiteBg ? R.layout.fragment_swipe_refresh_and_list_view_white
                : R.layout.fragment_swipe_refresh_and_list_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls this, but the bFirst guard means only the first call after the views
        // are ready has any effect.
        firstRefresh();
    }

    @Override
    protected void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        if (findViewById(R.id.id_stickynavlayout_innerscrollview) != null) {
            mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        }
        if (findViewById(R.id.rv_content) != null) {
            mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
            LinearLayoutManager mLinearLayout = new LinearLayoutManager(mActivity);
            mRecycleView.setLayoutManager(mLinearLayout);
        }
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<E>>(srl_refresh);
        // Hook that runs after the helper exists but before the data source is attached, so
        // subclasses can set things such as the load view factory.
        initMVCHelper();
        mMVCHelper.setDataSource(mDataSource);
        initDatas();
    }

    public void initMVCHelper() {

    }

    /**
     * 初始化子类其他数据
     */
    public void initDatas() {
    }

    /**
     * Both flags must hold. bFirst is cleared here, so a later resume or a second 170 message does
     * not attach the adapter again or reload.
     */
    public void firstRefresh() {
        if (bFirst && bInitView) {
            bFirst = false;
            mMVCHelper.setAdapter(mAdapter);
            mMVCHelper.refresh();
        }
    }

    /**
     * Valid only after initViews has created the helper.
     */
    public void refresh() {
        mMVCHelper.refresh();
    }
}
