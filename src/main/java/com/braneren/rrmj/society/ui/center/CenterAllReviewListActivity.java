/*
 * Shows all reviews for one series in a swipe-to-refresh list, loaded by AllReviewDataSource
 * through an MVC swipe-refresh helper. onCreate reads the series id from the intent before
 * initViews builds the helper, attaches a load-view factory, the data source and a
 * ReviewListAdapter, and calls refresh(). ReviewListAdapter implements the helper's IDataAdapter,
 * so each loaded page arrives through notifyDataChanged, which either replaces or extends the
 * rows. Item taps go to AllReviewItemClickListener, built with this activity.
 */
package com.braneren.rrmj.society.ui.center;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.QuickAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

/**
 * 查看全部评论<br/>
 * 查看全部<br/>
 * 模式：列表
 */
public class CenterAllReviewListActivity extends BaseActivity {
    /**
     * The only type constant defined; iType starts at this value and is not changed in this class.
     */
    public final static int TYPE_REVIEW_INT = 0;
    private static final String TAG = CenterAllReviewListActivity.class.getSimpleName();
    protected int iType = TYPE_REVIEW_INT;
    /**
     * 0 when the "key_long" extra is missing.
     */
    long mSeriesId;
    protected ListView mListView;
    protected SwipeRefreshLayout srl_refresh;
    protected com.shizhefei.mvc.MVCHelper<List<ReportView4ListParcel>> mMVCHelper;
    public DataSource<List<ReportView4ListParcel>> mDataSource = new AllReviewDataSource(this);

    @Override
    public void refreshUI(Message msg) {
        int what = msg.what;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_refresh_and_list_view);
        mSeriesId = getIntent().getLongExtra("key_long", 0);
        initViews();
    }

    public void initViews() {
        // 设置标题
        setContentTitle(getTitle().toString());
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            // Passing the same color four times gives a single-color refresh spinner.
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        mListView = (ListView) findViewById(R.id.list_view);
        if (mListView != null) {
            mListView.setOnItemClickListener(mOnItemClickListener);
        }
        // The helper is built around srl_refresh and given its parts before the final refresh() call.
        // Keep that call last.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<ReportView4ListParcel>>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewFactory());
        mMVCHelper.setDataSource(mDataSource);
        // Held only as a local; after this call the helper keeps the adapter.
        ReviewListAdapter mAdapter = new ReviewListAdapter(mActivity);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    /**
     * Item布局监听
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AllReviewItemClickListener(this);

    /**
     * 评论列表 适配器
     */
    public final class ReviewListAdapter extends QuickAdapter implements com.shizhefei.mvc.IDataAdapter {
        private Activity activity;

        public ReviewListAdapter(Activity activity) {
            super(activity, R.layout.item_listview_center_tv_criticism);
            this.activity = activity;
        }

        @Override
        public final void notifyDataChanged(Object item, boolean isRefresh) {
            // Unchecked cast; the helper passes whatever list the data source returned.
            List<ReportView4ListParcel> list = (List<ReportView4ListParcel>) item;
            // 刷新情况：清除原List 所有数据 ; 加载更多情况：添加原List数据
            if (isRefresh) {
                replaceAll(list);
            } else {
                addAll(list);
            }
        }

        @Override
        public final boolean isEmpty() {
            // Always false, so the list is never treated as empty, even with zero rows.
            return false;
        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper holder, Object data) {
            ReportView4ListParcel item = (ReportView4ListParcel) data;
            // 设置 相关布局参数
            ImageLoadUtils.showPictureWithSquarePlaceHolder(activity, item.getPosterUrl(), (ImageView) holder.getView(R.id.iv_item_show_image));
            holder.setText(R.id.tv_item_show_title, item.getTitle());
            holder.setText(R.id.tv_item_show_content, item.getBrief());
            holder.setText(R.id.tv_item_show_series_name, item.getSeriesName());
            // The time shown is the preformatted string from the parcel, not a reformatted
            // timestamp.
            holder.setText(R.id.tv_item_show_bottom_time, item.getCreateTimeStr());

        }
    }

    private View.OnClickListener mClick = new AllReviewClickListener(this);
}
