/*
 * Shows a ranking list in a ListView with pull-to-refresh. onCreate reads a long id from the
 * intent and then builds the views. An MVCSwipeRefreshHelper joins the SwipeRefreshLayout, a
 * NewsRankingDataSource and a PlayTourRankingAdapter, then starts the first load. Item clicks go
 * to NewsRankingItemClickListener, and onDestroy releases the helper.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.PlayTourRankingAdapter;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.List;

/**
 * <p/>
 * 排行榜
 */
public class NewsRankingActivity extends BaseActivity {

  private static final String TAG = "NewsRankingActivity";

  /**
   * Package-visible; set from the "key_long" extra in onCreate, and 0 when that extra is absent.
   */
  long mID = 0;

  /**
   * 下拉刷新
   */
  private SwipeRefreshLayout srl_refresh;
  /**
   * 列表
   */
  private ListView listView;

  QuickListAdapter<PlayTourRankingParcel> mAdapter;
  private com.shizhefei.mvc.MVCHelper<List<PlayTourRankingParcel>> mMVCHelper;

  /**
   * Built during field initialization with a reference to this activity, so it exists before
   * onCreate runs.
   */
  public DataSource<List<PlayTourRankingParcel>> mDataSource = new NewsRankingDataSource(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_areward_ranking);
    mID = getIntent().getLongExtra("key_long", 0);
    initViews();
  }

  /**
   * 1.初始化列表
   * 2.初始化下拉刷新
   */
  private void initViews() {
    srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
    srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
        R.color.color_ff_00_a2_ff);

    listView = (ListView) findViewById(R.id.areaward_list);
    listView.setOnItemClickListener(mOnItemClickListener);

    mAdapter = new PlayTourRankingAdapter(mActivity);
    // The helper drives loading, not this activity. The data source and adapter are set before
    // refresh(), so the first fetch has both a source and a target.
    mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
    mMVCHelper.setDataSource(mDataSource);
    mMVCHelper.setAdapter(mAdapter);
    mMVCHelper.refresh();
  }

  /**
   * Created as a field, so it already exists when initViews registers it during onCreate.
   */
  private AdapterView.OnItemClickListener mOnItemClickListener = new NewsRankingItemClickListener(this);

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void refreshUI(Message msg) {
  }

  @Override
  public void btnClickEvent(View v) {
    super.btnClickEvent(v);
    switch (v.getId()) {
      case R.id.ibtn_back:
        finish();
        break;
    }
  }

  /**
   * 销毁
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the helper that initViews created.
    mMVCHelper.destory();
  }
}
