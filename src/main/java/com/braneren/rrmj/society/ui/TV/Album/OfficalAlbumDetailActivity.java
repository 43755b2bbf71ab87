/*
 * Shows one album's items under a collapsing header with a blurred cover, in a pull-to-refresh
 * list, and lets the user share the album. onCreate reads the title, album id and list kind from
 * the intent and sets up the toolbar and app bar. It then gives a swipe-refresh MVC helper the
 * data source and one of two adapters: a vertical list for video albums, or a three-column grid
 * for any other kind. The share area builds a share action from the title, brief, album id and
 * cover, and onActivityResult passes results on to the share SDK.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.view.BlurringView;

import java.util.List;

/**
 * 官方合辑详情页
 */
public class OfficalAlbumDetailActivity extends BaseActivity {
    public static final String ALBUM_VIDEO = "ALBUM_VIDEO";//合辑视频列表
    public static final String ALBUM_MOVIE = "ALBUM_MOVIE";//合辑电影列表

    private static final String VOLLEY_TAG = "MoreOfficalAlbumActivity_VOLLEY_TAG";

    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.iv_show_season_cover)
    ImageView ivShowSeasonCover;
    @BindView(R.id.tv_show_uodate_info)
    TextView tvShowUodateInfo;
    @BindView(R.id.tv_show_season_name)
    TextView tvShowSeasonName;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.abl_bar)
    AppBarLayout ablBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;

    /**
     * Chooses the adapter and layout in onCreate. Anything other than ALBUM_VIDEO, such as
     * ALBUM_MOVIE, gets the grid.
     */
    private String from = ALBUM_VIDEO;

    private com.shizhefei.mvc.MVCHelper<List<HotVideoParcel>> listViewHelper;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    public DataSource<List<HotVideoParcel>> mDataSource = new AlbumDetailDataSource(this);

    /**
     * Defaults that the share text uses until they are replaced; onCreate overwrites title and
     * albumId whenever an intent is present.
     */
    String title = "合辑详情";
    String brief = "";
    String albumId = "0";
    String corver = "";
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarOffsetListener(this);

    /**
     * Only one of these two is created per screen, depending on from.
     */
    private OfficeAlbumDetailAdapter adapter;
    private OfficeAlbumMovieDetailAdapter movieAdapter;

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offical_album_detail);
        ButterKnife.bind(this);
        // Each extra replaces its default even when it is absent, because getStringExtra then
        // returns null; only from gets a default again below.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("key_string");
            albumId = getIntent().getStringExtra("key_string_one");
            from = getIntent().getStringExtra("key_string_two");
        }
        if (TextUtils.isEmpty(from)) {
            from = ALBUM_VIDEO;
        }
        tvShowUodateInfo.setText(title);
        blurringView.setBlurredView(ivShowSeasonCover);
        // If the action bar support classes cannot be loaded, the error is printed and the screen
        // carries on without toolbar as its action bar.
        try {
            this.setSupportActionBar(toolbar);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));
        // An empty title keeps the collapsing toolbar from drawing text over the header.
        collapsingToolbar.setTitle("");
        ablBar.addOnOffsetChangedListener(mOnOffsetChangedListener);


        srlRefresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srlRefresh);
        // Set before the first refresh below starts, so it sees that load's state changes.
        listViewHelper.setOnStateChangeListener(new AlbumDetailRefreshHandler(this));
        listViewHelper.setDataSource(mDataSource);


        if (from.equals(ALBUM_VIDEO)) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
            // albumId must parse as a long: "42" gives 42, while a missing or non-numeric id
            // throws NumberFormatException here.
            adapter = new OfficeAlbumDetailAdapter(mActivity).setIsFormAlbum(Long.parseLong(albumId));
            listViewHelper.setAdapter(adapter);
            if (adapter.isEmpty()) {
                listViewHelper.refresh();
            }
        } else {
            // Three columns per row. GridLayoutManager extends LinearLayoutManager, so it takes
            // the same orientation constant.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(gridLayoutManager);
            movieAdapter = new OfficeAlbumMovieDetailAdapter(mActivity).setIsFormAlbum(Long.parseLong(albumId));
            listViewHelper.setAdapter(movieAdapter);
            if (movieAdapter.isEmpty()) {
                listViewHelper.refresh();
            }
        }

        // Made clickable so the toolbar takes in the whole touch sequence the gesture detector
        // reads.
        toolbar.setClickable(true);
        GestureDetector gestureDetector = new GestureDetector(mActivity, new DetailGestureListener(this));
        toolbar.setOnTouchListener(new DetailTouchListener(this, gestureDetector));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG);
    }

    @OnClick({R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                // The share text is title followed by a fixed suffix; trim applies only to that
                // literal, not to title. brief and corver fall back to "" when empty or null, and
                // the link is built from albumId, parsed again as a long.
                ShareClickListener lis = new ShareClickListener(
                        mActivity,
                        title + " | \u4eba\u4eba\u89c6\u9891".trim(),
                        TextUtils.isEmpty(brief) ? "" : brief,
                        ApiUrls.getAlbumShareUrl(Long.valueOf(albumId)),
                        corver == null ? "" : corver);
                lis.setRecordShareType(9);
                // Runs the share action straight away instead of attaching it to a view, passing
                // null as the clicked view.
                lis.onClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so the share SDK receives results returned to this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
