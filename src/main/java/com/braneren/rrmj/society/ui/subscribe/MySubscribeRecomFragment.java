/*
 * Shows recommended UP hosts (RecommendUp) in a pull-to-refresh list. initView links
 * RecommendDataSource and MySubscribeRecomAdapter through an MVCSwipeRefreshHelper, starts the
 * first load, and then attaches RecommendLoadListener; onResume reloads the list each time. When a
 * GetSubscribeUperEvent arrives on the main thread, the event's subscription list and the zimuzu
 * field are passed to the adapter so it can sync subscribe status. onDestroy destroys the helper
 * and cancels pending requests under three tags.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.subscribe.MySubscribeRecomAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.GetSubscribeUperEvent;
import com.braneren.rrmj.society.model.SubscribeUperParcel;
import com.braneren.rrmj.society.parcel.RecommendUp;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeRecomFragment extends BaseFragment {
    private final static String TAG = "MySubscribeRecomFragment";
    /**
     * Built with this fragment so the data source can call back into it during loads.
     */
    public com.braneren.rrmj.society.adapter.datasource.DataSource<List<RecommendUp>> mDataSource = new RecommendDataSource(this);
    MySubscribeRecomAdapter mAdapter;
    RecyclerView mRecycleView;
    /**
     * Starts empty and is passed to the adapter, unchanged here, on every status event.
     */
    List<RecommendUp> zimuzu = new ArrayList<>();
    private com.shizhefei.mvc.MVCHelper<List<RecommendUp>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mysubscribe_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    private void initView() {

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setHasFixedSize(true);

        // Unlike the other subscribe lists, no load-view factory and no auto load more are set
        // here, so the helper keeps its defaults.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);

        mAdapter = new MySubscribeRecomAdapter(mActivity);

        //设置数据源
        mMVCHelper.setDataSource(mDataSource);
        //设置适配器
        mMVCHelper.setAdapter(mAdapter);
        //加载显示
        mMVCHelper.refresh();

        mMVCHelper.setOnStateChangeListener(new RecommendLoadListener(this));

    }

    @Override
    public void refreshUI(Message arg0) {
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    /**
     * 同步推荐UP主的订阅状态
     */
    public void onEventMainThread(GetSubscribeUperEvent event) {
        List<SubscribeUperParcel> list = event.getRecommendUpList();
        // A null list from the event is replaced with an empty one, so the adapter never receives
        // null.
        if (list == null) {
            list = new ArrayList<>();
        }

        mAdapter.updateUperSubscribeStatus(list, zimuzu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // All three tags are cancelled so no pending list or focus request answers into a
        // destroyed fragment.
        CApplication.getInstance().cancelPendingRequests((Object) "MySubscribeRecomFragmentVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests((Object) "UNFocus_uper_task");
        CApplication.getInstance().cancelPendingRequests((Object) "Focus_uper_task");
    }
}
