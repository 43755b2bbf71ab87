/*
 * Shows an actor's representative series in a swipe-to-refresh list. onCreate reads the actor id
 * and wires the list view and its item click listener. It then builds an MVC swipe-refresh helper
 * around srl_refresh, gives it a load-view factory, ActorRepDataSource and ActorRepListAdapter,
 * and starts the first load with refresh(). The adapter's convert binds each loaded SeriesParcel
 * into one row. onDestroy tears down the helper and cancels pending Volley requests under this
 * screen's tag.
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
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

/**
 * 代表作剧集 列表
 */
public class CenterActorRepTVListActivity extends BaseActivity {
    /**
     * Only requests queued under exactly this string are cancelled in onDestroy.
     */
    private static final String VOLLEY_TAG_GET_ACTOR_REP = "CenterTVRepActorListActivity_VOLLEY_TAG_GET_ACTOR_REP";
    /**
     * Created during construction, before onCreate has read mActorId.
     */
    public DataSource<List<SeriesParcel>> mDataSource = new ActorRepDataSource(this);
    protected com.shizhefei.mvc.MVCHelper<List<SeriesParcel>> mMVCHelper;
    protected SwipeRefreshLayout srl_refresh;
    long mActorId;
    ActorRepListAdapter mAdapter;
    private TextView tv_tittle;
    private ListView lv;
    private AdapterView.OnItemClickListener mOnItemClickListener = new ActorRepItemClickListener(this);
    private View.OnClickListener mClick = new ActorRepClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_rep_tv_list);
        // 0 when the "key_long" extra is missing.
        mActorId = getIntent().getLongExtra("key_long", 0);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            // Passing the same color four times makes the refresh spinner a single solid color
            // instead of cycling.
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        tv_tittle = (TextView) findViewById(R.id.tv_header_title);
        tv_tittle.setText("代表作品");
        lv = (ListView) findViewById(R.id.lv_arpl);
        lv.setOnItemClickListener(mOnItemClickListener);
        // The adapter keeps the activity as the context for poster loading in convert.
        mAdapter = new ActorRepListAdapter(this);
        // The helper is built around srl_refresh and given its parts before the final refresh() call.
        // Keep that call last.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<SeriesParcel>>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewFactory());
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        int what = msg.what;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is torn down before the pending requests are cancelled.
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_ACTOR_REP);
    }

    /**
     * 代表作 适配器
     */
    public final class ActorRepListAdapter extends QuickListAdapter {
        /**
         * Context handed to ImageLoadUtils for each row's poster.
         */
        private Activity activity;

        public ActorRepListAdapter(Activity activity) {
            super(activity, R.layout.item_listview_actor_rep_play);
            this.activity = activity;
        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper holder, Object data) {
            // The cast assumes the data source delivers SeriesParcel items; any other type throws
            // ClassCastException here.
            SeriesParcel item = (SeriesParcel) data;
            // setText takes text, so the score is converted with String.valueOf.
            holder.setText(R.id.tv_arpl_score, String.valueOf(item.getScore()));     // 评分
            holder.setText(R.id.tv_arpl_name, item.getName());                        // 剧名
            holder.setText(R.id.tv_arpl_enname, item.getEnName());
            holder.setText(R.id.tv_arpl_actor, item.getRoleName());
            holder.setText(R.id.tv_arpl_type, item.getTypeStr());
            // The poster loads into the row image, with a vertical placeholder shown until it
            // arrives.
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(activity, item.getPostUrl(), (ImageView) holder.getView(R.id.iv_arpl_head));
        }

    }

}
