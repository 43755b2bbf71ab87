/*
 * Shows a pull-to-refresh ranking of PlayTourRankingParcel rows for the id passed in the
 * "key_long" intent extra. onCreate sets the layout and reads mID before initViews runs, so the id
 * is already in place when the first refresh starts. initViews hooks PlayTourRankingAdapter and
 * PlayTourRankingDataSource into an MVC swipe-refresh helper, and row taps go to
 * PlayTourRankingItemClickListener. The back button finishes the activity, and onDestroy tears the
 * helper down.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.tv.PlayTourRankingAdapter;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.List;

/**
 * 追剧团团成员贡献排名
 *
 */
public class PlayTourRankingActivity extends BaseActivity {

    private static final String TAG = PlayTourRankingActivity.class.getSimpleName();
    private SwipeRefreshLayout srl_refresh;

    QuickListAdapter<PlayTourRankingParcel> mAdapter;
    long mID = 0;
    private ListView listView;
    private com.shizhefei.mvc.MVCHelper<List<PlayTourRankingParcel>> mMVCHelper;
    /**
     * Built at construction with this activity, so it exists before initViews attaches it.
     */
    public com.braneren.rrmj.society.adapter.datasource.DataSource<List<PlayTourRankingParcel>> mDataSource = new PlayTourRankingDataSource(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areward_ranking);
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent.
        mID = intent.getLongExtra("key_long", 0L);
        initViews();
    }

    //点击事件
    private AdapterView.OnItemClickListener mOnItemClickListener = new PlayTourRankingItemClickListener(this);

    private void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listView = (ListView) findViewById(R.id.areaward_list);
        listView.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new PlayTourRankingAdapter(mActivity);
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Called only after both the data source and the adapter are attached to the helper.
        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        // The base handler runs first, before the back-button check.
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // There is no null check here, so this relies on initViews having created the helper
        // during onCreate.
        mMVCHelper.destory();
    }

}
