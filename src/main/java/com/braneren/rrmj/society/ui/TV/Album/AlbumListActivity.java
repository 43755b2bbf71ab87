/*
 * Shows a vertical, pull-to-refresh list of albums in an activity. onCreate binds the views and
 * reads the album id and kind from the intent. It then gives a swipe-refresh MVC helper the data
 * source and a fresh AlbumListAdapter, and the helper loads pages into that adapter. Touches on
 * the header go through a gesture detector, and onDestroy cancels pending requests filed under
 * this screen's tag.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.List;

/**
 * 合辑列表页
 */
public class AlbumListActivity extends BaseActivity {
    public static final int type_uper = 0;//人人合辑
    public static final int type_official = 1;// 官方合辑
    public static final int type_my = 2;//我的合辑

    private static final String VOLLEY_TAG = "AlbumListActivity_VOLLEY_TAG";

    /**
     * Built in the field initializer with this activity passed in, so it already exists when
     * onCreate hands it to the helper.
     */
    public DataSource<List<SubjectParcel>> mDataSource = new AlbumListDataSource(this);

    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_header_main)
    LinearLayout llHeaderMain;

    private com.shizhefei.mvc.MVCHelper<List<SubjectParcel>> listViewHelper;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private AlbumListAdapter adapter;

    /**
     * Both come from intent extras. type falls back to 0 (type_uper) when the extra is absent, and
     * it is also passed to the adapter.
     */
    String id;
    int type;

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and every field below is used straight away.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            id = getIntent().getStringExtra("key_string");
            type = getIntent().getIntExtra("key_integer", 0);
        }

        // Only the "my albums" kind changes the title; the other kinds keep the activity's
        // existing title.
        if (type == type_my) {
            setTitle(getString(R.string.tv_user_me_subject));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        srlRefresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The helper drives srlRefresh's spinner and asks mDataSource for data, which it then
        // delivers through the adapter's notifyDataChanged.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srlRefresh);

        listViewHelper.setDataSource(mDataSource);

        adapter = new AlbumListAdapter(mActivity, type);
        listViewHelper.setAdapter(adapter);

        // The adapter was just built with an empty list, so this check passes on every create and
        // the first load always starts here.
        if (adapter.isEmpty()) {
            listViewHelper.refresh();
        }

        GestureDetector gestureDetector = new GestureDetector(mActivity, new ActivityGestureListener(this));
        // Made clickable so the header takes in the whole touch sequence the gesture detector
        // reads.
        llHeaderMain.setClickable(true);
        llHeaderMain.setOnTouchListener(new ActivityTouchListener(this, gestureDetector));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG);
    }

    @OnClick({R.id.ibtn_back})
    public void onClick() {
        finish();
    }
}
