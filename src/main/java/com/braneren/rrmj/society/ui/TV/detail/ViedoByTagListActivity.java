/*
 * Shows the videos for one tag: onCreate reads the tag name (key_string) and id (key_long, 0 if
 * absent) from the intent and puts the name in the header. initViews then wires an
 * MVCSwipeRefreshHelper to mDataSource and a VideoByTagAdapter and starts the first load, and
 * onDestroy destroys the helper.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.VideoByTagAdapter;
import com.braneren.rrmj.society.parcel.VideoByTagParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.List;

public class ViedoByTagListActivity extends BaseActivity {
    private static final String TAG = "ViedoByTagListActivity";
    String tagName;
    private ListView listView;
    private SwipeRefreshLayout srl_refresh;

    private QuickListAdapter<VideoByTagParcel> mAdapter;
    private com.shizhefei.mvc.MVCHelper<List<VideoByTagParcel>> mMVCHelper;
    long tagId;

    /**
     * Built at construction with a reference to this activity; tagId and tagName are assigned in
     * onCreate before initViews calls refresh().
     */
    public DataSource<List<VideoByTagParcel>> mDataSource = new VideoByTagDataSource(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viedo_tag);
        TextView tvTlie = (TextView) findViewById(R.id.tv_header_title);
        tagName = getIntent().getStringExtra("key_string");
        tagId = getIntent().getLongExtra("key_long", 0);
        tvTlie.setText(tagName);
        initViews();
    }

    private void initViews() {

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listView = (ListView) findViewById(R.id.areaward_list);
        mAdapter = new VideoByTagAdapter(mActivity);

        // Data source and adapter are both set before refresh() starts the initial load.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<VideoByTagParcel>>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);

        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMVCHelper is created in initViews during onCreate, so it exists by the time the
        // activity is destroyed.
        mMVCHelper.destory();
    }

    @Override
    public void refreshUI(Message msg) {
    }
}
