/*
 * Shows a ranked list for one category, loaded through RankTopDataSource by an MVC helper that
 * loads more pages on scroll. Two factories store their inputs in a Bundle, and onCreate reads
 * them back into fields. A RankTopEvent changes the range code and its label together, passes the
 * label to the adapter and reloads. The adapter type comes from the type argument, with one
 * special case for a leaf item's name.
 */
package com.braneren.rrmj.society.ui.category;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.category.RankTopAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.RankTopEvent;
import com.braneren.rrmj.society.model.CategoryMainItemParcel;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

public class RankTopFragment extends BaseFragment {

    private static final String TAG = "RankTopFragment";
    /**
     * Created with this fragment before onCreate has read the arguments.
     */
    public DataSource<List<MySubscribeListParcel>> mDataSource = new RankTopDataSource(this);
    boolean isAll;
    int type;
    CategoryMainItemParcel leafCategoryItem;
    int categoryId;
    /**
     * "T-1" and "昨天" form the starting pair, and RankTopEvent action 0 sets the same range again.
     */
    String range = "T-1";//默认是昨天
    private String rangeText = "昨天";
    private MVCHelper<List<MySubscribeListParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView mRecycleView;
    private RankTopAdapter mAdapter;


    /**
     * This factory stores no key_boolean or categoryId, so onCreate falls back to false and 0 for
     * them.
     */
    public static RankTopFragment newInstance(CategoryMainItemParcel leafCategoryItem, int type) {
        RankTopFragment fragment = new RankTopFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel", leafCategoryItem);
        args.putInt("key_integer", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This factory stores no key_parcel, so leafCategoryItem is null, while initView reads its
     * name whenever type is 1.
     */
    public static RankTopFragment newInstance(boolean isAll, int categoryId, int type) {
        RankTopFragment fragment = new RankTopFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_boolean", isAll);
        args.putInt("categoryId", categoryId);
        args.putInt("key_integer", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep Java defaults, so type stays 0 rather than the
        // fallback of 1.
        if (getArguments() != null) {
            Bundle args = getArguments();
            isAll = args.getBoolean("key_boolean", false);
            type = args.getInt("key_integer", 1);
            leafCategoryItem = (CategoryMainItemParcel) args.getParcelable("key_parcel");
            categoryId = args.getInt("categoryId", 0);
        }
    }

    /**
     * Does nothing before the views exist.
     */
    public void makeListScrollToTop() {
        if (mRecycleView != null) {
            mRecycleView.smoothScrollToPosition(0);
        }
    }

    @Override protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view_white;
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
        mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(manager);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        // Auto load-more makes the helper ask the data source for the next page when the user
        // scrolls near the end.
        mMVCHelper.setAutoLoadMore(true);
        int rankToptpye= type;
        // Type 1 with a leaf named "电影" gives the adapter type 3. Any other name, or any other
        // type (for example 2), is passed through unchanged.
        if(type == 1&&leafCategoryItem.getName().equals("电影")){
            rankToptpye=3;
        }
        // updateRange returns the adapter, which lets the starting label be set as part of
        // construction.
        mAdapter = new RankTopAdapter(mActivity, rankToptpye).updateRange(rangeText);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }
    /**
     * Eventbus接收排行范围切换事件 改变排行范围
     */
    public void onEventMainThread(RankTopEvent event) {
        int actionID = event.getActionId();
        rangeText = event.getActionText();
        // Action ids 0 to 3 map to "T-1", "T-7", "T-30" and "ALL"; for example, id 2 gives "T-30".
        // Any other id leaves range as it was, while rangeText still takes the event's text.
        switch (actionID) {
            case 0:
                range = "T-1";
                break;
            case 1:
                range = "T-7";
                break;
            case 2:
                range = "T-30";
                break;
            case 3:
                range = "ALL";
                break;
        }
        // The adapter gets the new label before the reload starts.
        mAdapter.updateRange(rangeText);
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }

    }
    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // The helper is torn down first, then requests queued under this tag are cancelled.
        CApplication.getInstance().cancelAll("RankTopFragmentVOLLEY_TAG_ONE");
    }

    @Override
    public void refreshUI(Message msg) {
        // Any message reloads the list using the current range.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }
}
