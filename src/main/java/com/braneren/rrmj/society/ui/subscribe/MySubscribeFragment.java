/*
 * Lists the user's subscriptions (MySubscribeListParcel) in a pull-to-refresh RecyclerView that
 * has a header view. initView connects MySubscribeDataSource and MySubscribeAdapter through an
 * MVCSwipeRefreshHelper, starts the first load, and then attaches MySubscribeLoadListener for
 * load-state changes. onResume reloads the list. When an UpdateUperStatusEvent arrives on the main
 * thread, the tapped row's update count is cleared locally and an UpdateUperStatusTask is started
 * with the session token and the item's id. onDestroy destroys the helper and cancels both request
 * tags this fragment uses.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.subscribe.MySubscribeAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.UpdateUperStatusEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.UpdateUperStatusTask;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

/**
 * 我的订阅
 */
public class MySubscribeFragment extends BaseFragment {
    private final static String TAG = "MySubscribeFragment";

    /**
     * Built with this fragment so the data source can reach it; the helper pulls each page from
     * it.
     */
    public com.braneren.rrmj.society.adapter.datasource.DataSource<List<MySubscribeListParcel>> mDataSource = new MySubscribeDataSource(this);
    protected com.shizhefei.mvc.MVCHelper<List<MySubscribeListParcel>> mMVCHelper;
    protected RecyclerView mRecycleView;
    MySubscribeAdapter mAdapter;
    boolean isHaveUP;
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

        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setAutoLoadMore(true);
        // The header is inflated against mRecycleView with attach set to false, so it gets
        // RecyclerView layout params without being added as a child. The adapter then receives it
        // together with getEnterTime().
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subscribe_recyclerview_layout, mRecycleView, false);
        mAdapter = new MySubscribeAdapter(mActivity, view, getEnterTime());
        //设置数据源
        mMVCHelper.setDataSource(mDataSource);
        //设置适配器
        mMVCHelper.setAdapter(mAdapter);
        //加载显示
        mMVCHelper.refresh();

        mMVCHelper.setOnStateChangeListener(new MySubscribeLoadListener(this));
    }

    @Override
    public void refreshUI(Message arg0) {
    }

    /**
     * 点击更新后消除更新UI且保存该最后更新时间
     */
    public void onEventMainThread(UpdateUperStatusEvent event) {
        // Event positions are adapter rows that run one ahead of data-list indices, so row 3 maps
        // to list item 2. The position must be at least 1, or get(-1) throws.
        final int position = event.getPosition();
        final MySubscribeListParcel subscribe = mAdapter.getDataList().get(position - 1);
        // The count is zeroed in the shared list first, and then the raw row position is redrawn,
        // so the row shows the cleared state before the request is sent.
        mAdapter.getDataList().get(position - 1).setLastUpdateCount(0);
        mAdapter.notifyItemChanged(position);

        // This tag matches the one cancelled in onDestroy. The item's id is sent as a string
        // alongside the current session token.
        UpdateUperStatusTask updateUperStatusTask = new UpdateUperStatusTask(mActivity, new Handler(), "VOLLEY_TAG_UpdateUperStatus", new UpdateStatusResponseListener(this),
                ApiParams.updateUperStatusParams(UserSession.getInstance().token, String.valueOf(subscribe.getId())));
        updateUperStatusTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // Both tags are cancelled, including the status-update tag from onEventMainThread, so no
        // callback reaches a destroyed fragment.
        CApplication.getInstance().cancelPendingRequests((Object) "MySubscribeFragmentVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests((Object) "VOLLEY_TAG_UpdateUperStatus");
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

}
