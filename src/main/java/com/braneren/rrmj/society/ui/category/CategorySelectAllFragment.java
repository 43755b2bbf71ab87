/*
 * Shows the all-channels list. An MVC helper feeds CategorySelectAllDataSource into
 * CategorySelectAllAdapter inside a SwipeRefreshLayout whose pull gesture is turned off, and it
 * loads once when the views are built. A CategorySelectAllEvent on the main thread rereads all
 * CategorySecondParcel rows from LitePal and gives them to the adapter as the subscribed list, so
 * the marks update without a new load. On destroy the helper is torn down and queued requests
 * under two tags are cancelled.
 */
package com.braneren.rrmj.society.ui.category;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.category.CategorySelectAllAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.parcel.CategorySecondAllParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CategorySelectAllFragment extends BaseFragment {

    private static final String TAG = "CategorySelectAllFragment";
    public static final int TYPE_FIXED = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * Built when the fragment is constructed, before any view exists, and given this fragment.
     */
    public DataSource<List<CategorySecondAllParcel>> mDataSource = new CategorySelectAllDataSource(this);
    protected RecyclerView mRecycleView;
    protected MVCHelper<List<CategorySecondAllParcel>> mMVCHelper;
    List<CategorySecondAllParcel> mTempList;
    CategorySelectAllAdapter mAdapter;
    private SwipeRefreshLayout srl_refresh;

    @Override protected int getLayoutResID() {
        return R.layout.fragment_category_select;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    private void initView() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R
                .color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The pull gesture is off, so the list loads only from the refresh call at the end of
        // initView.
        srl_refresh.setEnabled(false);
        mRecycleView = (RecyclerView) findViewById(R.id.recyclerView_category);
        mRecycleView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(manager);
        // The data source and adapter must both be set before refresh() starts the first load.
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mAdapter = new CategorySelectAllAdapter(mActivity);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // The second tag is also cancelled by CategorySelectMyFragment, so destroying either
        // fragment cancels pending second-category requests for both.
        CApplication.getInstance().cancelAll(TAG);
        CApplication.getInstance().cancelAll("volley_get_category_second");
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Eventbus接收事件 刷新数据列表和画面
     */
    public void onEventMainThread(CategorySelectAllEvent event) {
        // The LitePal table is reread on each event, so the adapter always sees the stored
        // selection as it is at that moment.
        List<CategorySecondParcel> categorySecondParcels = DataSupport.findAll(CategorySecondParcel.class);
        // mAdapter is null until initViews runs, so an event that arrives earlier is ignored.
        if (categorySecondParcels != null && mAdapter != null) {
            try {
                mAdapter.updateSubscribedList(categorySecondParcels);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure while updating is reported together with the list's text instead of
                // being thrown on the main thread.
                ErrorReporter.report(e, categorySecondParcels.toString());
            }
        }
    }

}
