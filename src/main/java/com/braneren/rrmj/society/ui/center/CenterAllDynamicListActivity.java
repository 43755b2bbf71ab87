/*
 * Shows all dynamics for an actor in a swipe-to-refresh list, loaded by AllDynamicDataSource
 * through an MVC swipe-refresh helper. The helper fills ActiveDynamicAdapter, whose click callback
 * and the list's item listener are built from this activity. Two event-bus handlers react to
 * outside changes: a RefreshEvent of type 1 reloads the whole list, and a successful
 * RefreshLikeEvent updates the row at iClickPostion in place. That index is shared state that must
 * point at a live row when a like event arrives.
 */
package com.braneren.rrmj.society.ui.center;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.dynamic.ActiveDynamicAdapter;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.eventbus.event.RefreshLikeEvent;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.common.bean.StarActorParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.List;

/**
 * 查看全部动态
 */
@SuppressWarnings("unchecked")
public class CenterAllDynamicListActivity extends BaseActivity {
    private static final String TAG = CenterAllDynamicListActivity.class.getSimpleName();
    long mActorId;
    protected ListView mListView;
    protected SwipeRefreshLayout srl_refresh;
    protected com.shizhefei.mvc.MVCHelper<List<ActiveParcel>> mMVCHelper;
    public DataSource<List<ActiveParcel>> mDataSource = new AllDynamicDataSource(this);
    private ActiveDynamicAdapter mAdapter;
    private StarActorParcel mStarSupportParcel;
    /**
     * -1 means no row is chosen; the like handler does nothing until this holds a valid index.
     */
    int iClickPostion = -1;

    /**
     * 动态刷新事件
     */
    public void onEventMainThread(RefreshEvent event) {
        // Both conditions are needed; other refresh types or a false flag are ignored.
        if (event.getRefreshType() == 1 && event.isRefresh()) {
            mMVCHelper.refresh();
        }
    }

    /**
     * 刷新点赞事件
     */
    public void onEventMainThread(RefreshLikeEvent event) {
        // The bounds check keeps an unset or stale index from reaching getItem; with 5 rows, index
        // 5 or -1 is skipped.
        if (event.isAddLikeSuccess() && iClickPostion >= 0 && iClickPostion < mAdapter.getCount()) {
            ActiveParcel item = mAdapter.getItem(iClickPostion);
            // Counts the like locally by one instead of reloading, then writes the item back so
            // the adapter redraws that row.
            item.setLikeCount(item.getLikeCount() + 1);
            item.setLike(true);
            mAdapter.set(iClickPostion, item);
        }
    }

    /**
     * 刷新UI
     */
    @Override
    public void refreshUI(Message msg) {
        int what = msg.what;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_refresh_and_list_view);
        // 0 when the "key_long" extra is missing.
        mActorId = getIntent().getLongExtra("key_long", 0);
        initViews();
    }

    public void initViews() {
        // 设置标题
        setContentTitle(getTitle().toString());
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            // INVISIBLE hides the right header button but keeps its space in the header layout.
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView = (ListView) findViewById(R.id.list_view);
        if (mListView != null) {
            mListView.setOnItemClickListener(mOnClickItemListener);
        }

        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<ActiveParcel>>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mAdapter = new ActiveDynamicAdapter(mActivity);
        // Field initializers run during construction, so mClickCallBack is already set here even
        // though it is declared further down.
        mAdapter.mClick = mClickCallBack;
        mMVCHelper.setAdapter(mAdapter);

        // Runs last, after the data source and adapter are attached, to start the first load.
        mMVCHelper.refresh();
    }

    protected View.OnClickListener mClickCallBack = new AllDynamicClickCallBack(this);
    /**
     * 点击Item布局事件
     */
    public AdapterView.OnItemClickListener mOnClickItemListener = new AllDynamicItemClickListener(this);
}
