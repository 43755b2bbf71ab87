/*
 * Shows one season's detail page: the season id and a flag come from the launching Intent,
 * initViews wires every view and a sticky-header RecyclerView adapter, and onCreate then hands
 * loading to an MVCSwipeRefreshHelper fed by SeasonDataSource. setDetailValues and getSpinnerData
 * read the public mSeasonDetailParcel field, which this class only reads, so they must run after
 * it has been set. The bottom bar drives comments, following (favourite), download and share.
 * Comment posting runs from btnClickEvent. onResume rebuilds list ad views keyed by position.
 * onDestroy cancels the network requests whose tags carry this activity's enterTime.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miteto.proto.domain.AppPage;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.adapter.tv.TVDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.DialogDownload;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.AddFavoriteTask;
import com.braneren.rrmj.society.network.task.CancelFavoriteTask;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.AdViewGoogle;
import com.braneren.rrmj.society.view.AdViewTencentNative;
import com.braneren.rrmj.society.view.BlurringView;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DramaDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DramaDetailActivity";
    /**
     * Read from the "key_long" extra and 0 if absent; used as the post id for favourite and
     * comment requests and as the payload of every ActionEvent reported here.
     */
    public long seasonID = 0;
    /**
     * Read from the "key_boolean" extra, default false.
     */
    private boolean isSchedule;

    /**
     * toolbar title
     */
    TextView tvTitle;
    private RelativeLayout rlytRoot;

    private TextView tvCommentCount;
    public CommentLayoutView commentLayoutView;
    ImageButton ibtnBack;

    private QuickAction mQuickAction;

    /**
     * 具体详情
     */
    private RecyclerView rv_content;
    TVDetailInfoRecycleAdapter mRecyclerAdapter;

    public SeasonDetailParcel mSeasonDetailParcel;

    private RelativeLayout rl_bg;
    TextView tvSeasonChoose;
    LinearLayout llytSeasonChoose;

    private TextView tv_download;
    private RelativeLayout rl_detail;

    private TextView tv_show_season_name;
    private TextView tv_show_season_score;
    private TextView tv_show_season_num;
    private TextView tv_uper;
    private TextView tv_show_uodate_info;
    private TextView tv_show_status;
    private ImageView iv_show_season_cover;
    public ImageView iv_poster_big;

    BlurringView blurringView;
    android.support.v7.widget.Toolbar toolbar;
    private AppBarLayout abl_bar;
    CollapsingToolbarLayout collapsingToolbar;
    private TextView tv_show_season_source;

    private LinearLayout ll_share;
    private LinearLayout ll_comment;
    private LinearLayout ll_download;
    private LinearLayout ll_collect;
    /**
     * 关注和收藏
     */
    TextView tv_collect;
    public ImageView ivcollect;
    public ImageView image_view_new_download;

    private ImageView img_comment;
    private ImageView img_share;

    /**
     * Like the tag below, it is cancelled in onDestroy with enterTime appended, so only this
     * instance's pending requests are dropped.
     */
    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";
    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";

    /**
     * 用来查看视频地址
     */
    PlayUrlTask videoFindPlayUrlTask;
    private CoordinatorLayout cl_content;
    private SwipeRefreshLayout srl_refresh;
    /**
     * Owns the load cycle: it pulls pages from mDataSource and pushes results into
     * mRecyclerAdapter, and it is configured once in onCreate.
     */
    protected com.shizhefei.mvc.MVCHelper<SeasonDetailParcel> mMVCHelper;
    private final String FOCUS_TAG = "DramaDetailActivity_volley_focus";
    private final String UNFOCUS_TAG = "DramaDetailActivity_volley_unfocus";
    /**
     * Play quality chosen in onCreate: the stored AppConfig2 value, or "super" when that value is
     * empty.
     */
    String quality = "";
    private AppPage.RRAppPage.Builder appPageBuilder;

    /**
     * View-type ids for list rows; the values must stay distinct from one another.
     */
    public static final int TYPE_EPISODE = 2;
    public static final int TYPE_EPISODE_HEAD = 5;
    public static final int TYPE_RECOMMENT = 4;
    public static final int TYPE_ACTOR = 3;
    public static final int TYPE_INTRO = 1;
    /**
     * 2 << 3 evaluates to 16, so it does not collide with the small ids 1 to 5 above.
     */
    public static final int TYPE_COMMENT_LIST = 2 << 3;
    /**
     * 2 << 2 evaluates to 8, which also stays clear of 1 to 5 and of 16.
     */
    public static final int TYPE_COMMENT_COUNT = 2 << 2;

    /**
     * Only read when bReply is true; the comment post then takes the reply id, content and author
     * id from it, so it must be non-null whenever bReply is set.
     */
    CommentParcel mReplyParcel;
    /**
     * Switches the send path between a plain comment and a reply, and picks which "empty content"
     * toast is shown.
     */
    boolean bReply = false;

    /**
     * Maps a zero-based list position to a ready ad view; an ad whose sequence is 3 is stored
     * under key 2.
     */
    HashMap<Integer, View> ADposMap = new HashMap<>();
    /**
     * Together with mPage == 1, it decides whether onResume rebuilds the ad map at all.
     */
    boolean isHasAd = false;
    int mPage = 1;
    /**
     * 集数点击事件
     */
    public View.OnClickListener onPlayDramaClick = new PlayClickListener(this);

    /**
     * 评论点击事件
     */
    public TVDetailCommentRecycleAdapter.CommentClickListener mCommentClick = new CommentClickHandler(this);
    private TVDetailCommentRecycleAdapter.CommentLikeListener mLikeClick = new LikeClickHandler(this);
    /**
     * Data source given to mMVCHelper in onCreate; it receives this activity so loaded data can
     * reach it.
     */
    public DataSource<SeasonDetailParcel> mDataSource = new SeasonDataSource(this);


    //-------------------------------------------------生命周期----------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, since every findViewById call there needs
        // the inflated layout.
        setContentView(R.layout.activity_tv_detail_later_activity);
        // seasonID is read before initViews because the adapter built there takes seasonID as a
        // constructor argument.
        if (getIntent() != null) {
            seasonID = getIntent().getLongExtra("key_long", 0);
            isSchedule = getIntent().getBooleanExtra("key_boolean", false);
        }
        //先初始化控件
        initViews();
        // Falls back to "super" when no stored quality exists, so quality is never empty after
        // onCreate.
        if (!TextUtils.isEmpty(AppConfig2.getPlayQuality())) {
            quality = AppConfig2.getPlayQuality();
        } else {
            quality = "super";
        }

        // Wraps srl_refresh, so the helper drives its refresh indicator. srl_refresh and
        // mRecyclerAdapter both come from initViews, which is why initViews runs first.
        mMVCHelper = (new com.shizhefei.mvc.MVCSwipeRefreshHelper<SeasonDetailParcel>(srl_refresh));
        com.shizhefei.mvc.MyLoadViewCommentFactory footerViewHolder = new com.shizhefei.mvc.MyLoadViewCommentFactory();
        mMVCHelper.setLoadViewFractory(footerViewHolder);
        // With auto load more on, the helper asks the data source for the next page when the list
        // reaches its end, with no button tap needed.
        mMVCHelper.setAutoLoadMore(true);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mRecyclerAdapter);
        // Starts the first load; the page stays hidden behind a GONE app bar until setDetailValues
        // runs.
        mMVCHelper.refresh();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Returns true without adding items, so the toolbar shows no options menu entries.
        return true;
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        rlytRoot = (RelativeLayout) findViewById(R.id.rlyt_root);
        commentLayoutView = (CommentLayoutView) findViewById(R.id.v_comment);
        // The comment input view is optional in the layout; it is configured only when present.
        if (commentLayoutView != null) {
            commentLayoutView.setbCommunity(false);
            commentLayoutView.setBaseActivity(mActivity);
            // The touch listener goes on the input field so touches there can be intercepted.
            commentLayoutView.getEditTextContent().setOnTouchListener(this.myTouchListener);
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);

        tv_download = (TextView) findViewById(R.id.tv_download);
        img_comment = (ImageView) findViewById(R.id.img_comment);
        img_share = (ImageView) findViewById(R.id.img_share);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        // Each bottom-bar container is null-checked, and when present this activity's onClick
        // handles it by view id.
        if (ll_share != null) ll_share.setOnClickListener(this);

        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        if (ll_comment != null) ll_comment.setOnClickListener(this);

        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        if (ll_download != null) ll_download.setOnClickListener(this);

        ll_collect = (LinearLayout) findViewById(R.id.ll_like);
        if (ll_collect != null) ll_collect.setOnClickListener(this);
        // 收藏 of the shared layout is TVDetailLaterActivity's; here the favourite is 追剧 (ll_like)
        findViewById(R.id.ll_collect).setVisibility(View.GONE);

        cl_content = (CoordinatorLayout) findViewById(R.id.cl_content);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            // The same colour resource is passed four times, so the refresh spinner cycles through
            // one colour.
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
            // Disabling the layout turns off the user's pull-down gesture; refreshing is left to
            // mMVCHelper.
            srl_refresh.setEnabled(false);
        }
        rv_content = (RecyclerView) findViewById(R.id.rv_content);

        ivcollect = (ImageView) findViewById(R.id.iv_collect);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        image_view_new_download = (ImageView) findViewById(R.id.image_view_new_download);
        tv_show_season_source = (TextView) findViewById(R.id.tv_show_season_source);
        iv_poster_big = (ImageView) findViewById(R.id.iv_poster_big);
        blurringView = (BlurringView) findViewById(R.id.blurring_view);
        if (blurringView != null) {
            // The blurring view draws a blurred copy of iv_poster_big, which gets its bitmap later
            // from the Glide load in setDetailValues.
            blurringView.setBlurredView(iv_poster_big);
        }
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        // NoClassDefFoundError is caught so that a missing support class at runtime only logs a
        // stack trace instead of crashing onCreate.
        try {
            setSupportActionBar(toolbar);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle("");
        }

        rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
        iv_show_season_cover = (ImageView) findViewById(R.id.iv_show_season_cover);

        tv_show_season_name = (TextView) findViewById(R.id.tv_show_season_name);
        tv_show_season_score = (TextView) findViewById(R.id.tv_show_season_score);
        tv_show_season_num = (TextView) findViewById(R.id.tv_show_season_num);
        tv_uper = (TextView) findViewById(R.id.tv_uper);
        tv_show_uodate_info = (TextView) findViewById(R.id.tv_show_uodate_info);
        tv_show_status = (TextView) findViewById(R.id.tv_show_status);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        if (tvCommentCount != null) tvCommentCount.setGravity(Gravity.CENTER_VERTICAL);

        llytSeasonChoose = (LinearLayout) findViewById(R.id.llyt_season_choose);
        if (llytSeasonChoose != null) {
            llytSeasonChoose.setVisibility(View.VISIBLE);
            llytSeasonChoose.setOnClickListener(this);
        }

        if (tvTitle != null) {
            tvTitle.setVisibility(View.GONE);
        }

        //season
        tvSeasonChoose = (TextView) findViewById(R.id.tv_season_choose);

        // The adapter gets the season id and the four click handlers this activity defines, so
        // rows call back into it for season switching, episode play, comment actions and likes.
        mRecyclerAdapter = new TVDetailInfoRecycleAdapter(mActivity, seasonID, appPageBuilder).setOnSeasonItemClick(new SeasonItemClickListener(this)).
                setPlayDramaClick(onPlayDramaClick).setOnCommentClickListener(mCommentClick).setOnLikeClickListener(mLikeClick);

        final LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rv_content.setLayoutManager(manager);
        // The decoration draws sticky section headers from the adapter. The same instance goes to
        // the data observer and the touch listener, so all three share one header state.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(mRecyclerAdapter);
        rv_content.addItemDecoration(decoration);
        rv_content.setAdapter(mRecyclerAdapter);
        // The observer gets the decoration so it can react when adapter data changes.
        mRecyclerAdapter.registerAdapterDataObserver(new StickyHeaderDataObserver(this, decoration));
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rv_content, decoration);
        // Touches on a drawn sticky header are routed to StickyHeaderClickListener, because
        // headers are drawn by the decoration and are not normal child views.
        touchListener.setOnHeaderClickListener(new StickyHeaderClickListener(this));
        rv_content.addOnItemTouchListener(touchListener);
        /**
         * 顶部标题栏
         */
        abl_bar = (AppBarLayout) findViewById(R.id.abl_bar);
        if (abl_bar != null) {
            abl_bar.addOnOffsetChangedListener(mOnOffsetChangedListener);
            // Hidden until setDetailValues has data to show; it is made visible there.
            abl_bar.setVisibility(View.GONE);
        }

    }

    /**
     * AppBarLayout偏移量监听
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new OffsetChangedListener(this);


    //-----------------------------------------------点击事件---------------------------------------------------------
    private View.OnTouchListener myTouchListener = new com.braneren.rrmj.society.main.dramaDetail.TouchListener(this);

    @Override
    public void onBackPressed() {
        // A first back press closes an open comment input; only when the input is not shown does
        // the activity handle back normally.
        if (commentLayoutView.isShown()) {
            commentLayoutView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 赋值
     */
    final void setDetailValues() {
        // Does nothing until the detail parcel has been set, so it is harmless to call early.
        if (mSeasonDetailParcel != null) {
            abl_bar.setVisibility(View.VISIBLE);
            collapsingToolbar.setTitle("");

            String source = "";
            // Special users always get all four bottom actions enabled, whatever the watch level
            // or download flag.
            if (Tools.isSpeicalUser(UserSession.getInstance().userType)) {

                img_comment.setImageResource(R.drawable.ic_comment_32);
                image_view_new_download.setImageResource(R.drawable.ic_download_32);
                if (mSeasonDetailParcel.isFavorite()) {
                    ivcollect.setImageResource(R.drawable.ic_zhuiju_h);
                    tv_collect.setText("已追");
                    tv_collect.setTextColor(Color.parseColor("#F05079"));
                } else {
                    ivcollect.setImageResource(R.drawable.ic_zhuiju_n);
                    tv_collect.setText("追剧");
                    tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                }
                tv_download.setTextColor(getResources().getColor(R.color.color_626262));

                img_share.setImageResource(R.drawable.ic_share_n_32);

                ll_collect.setClickable(true);
                ll_download.setClickable(true);
                ll_comment.setClickable(true);
                ll_share.setClickable(true);

                String dosth = "评论";
                // Zero comments shows plain "评论"; for example 1234 comments shows "评论(" +
                // FileSizeUtils.formatNumber(1234) + ")".
                if (mSeasonDetailParcel.getCommentCount() == 0) {
                    dosth = "评论";
                } else {
                    dosth = "评论" + "(" + FileSizeUtils.formatNumber(mSeasonDetailParcel.getCommentCount()) + ")";
                }
                tvCommentCount.setText(dosth);

                double viewCount = mSeasonDetailParcel.getViewCount();
                tv_show_season_num.setText(FileSizeUtils.formatNumber(viewCount) + "次播放");

            } else {
                //不是特殊用户
                if (mSeasonDetailParcel.isDownloadBlock()) {//下载按钮有效的用户
                    //不能观看
                    if (UserSession.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {//用户小于 目前的播放等级
                        ivcollect.setImageResource(R.drawable.ic_zhuiju_no);
                        image_view_new_download.setImageResource(R.drawable.ic_download_no);
                        img_comment.setImageResource(R.drawable.ic_comment_no);
                        img_share.setImageResource(R.drawable.ic_share_no);
                        tv_collect.setText("追剧");
                        tvCommentCount.setText("评论");
                        tvCommentCount.setTextColor(Color.parseColor("#999999"));
                        tv_show_season_num.setText("0次播放");

                        tv_collect.setTextColor(Color.parseColor("#999999"));
                        tv_download.setTextColor(Color.parseColor("#999999"));
                        tvCommentCount.setTextColor(Color.parseColor("#999999"));

                        ll_collect.setClickable(false);
                        ll_download.setClickable(false);
                        ll_comment.setClickable(false);
                        ll_share.setClickable(false);

                    } else {
                        //可以观看的用户
                        img_comment.setImageResource(R.drawable.ic_comment_32);
                        image_view_new_download.setImageResource(R.drawable.ic_download_32);
                        if (mSeasonDetailParcel.isFavorite()) {
                            ivcollect.setImageResource(R.drawable.ic_zhuiju_h);
                            tv_collect.setText("已追");
                            tv_collect.setTextColor(Color.parseColor("#F05079"));
                        } else {
                            ivcollect.setImageResource(R.drawable.ic_zhuiju_n);
                            tv_collect.setText("追剧");
                            tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                        }
                        tv_download.setTextColor(getResources().getColor(R.color.color_626262));

                        img_share.setImageResource(R.drawable.ic_share_n_32);

                        ll_collect.setClickable(true);
                        ll_download.setClickable(true);
                        ll_comment.setClickable(true);
                        ll_share.setClickable(true);

                        String dosth = "评论";
                        if (mSeasonDetailParcel.getCommentCount() == 0) {
                            dosth = "评论";
                        } else {
                            dosth = "评论" + "(" + FileSizeUtils.formatNumber(mSeasonDetailParcel.getCommentCount()) + ")";
                        }
                        tvCommentCount.setText(dosth);

                        double viewCount = mSeasonDetailParcel.getViewCount();
                        tv_show_season_num.setText(FileSizeUtils.formatNumber(viewCount) + "次播放");
                    }
                } else {//下载按钮是灰色的
                    image_view_new_download.setImageResource(R.drawable.ic_tv_detail_download_gray);
                    tv_download.setTextColor(Color.parseColor("#757983"));
                    ll_download.setClickable(false);
                }
            }

            // The source label uses the first site's Chinese name, or stays empty when the site
            // list is null or empty.
            if (mSeasonDetailParcel.getSiteList() != null && mSeasonDetailParcel.getSiteList().size() > 0) {
                source = mSeasonDetailParcel.getSiteList().get(0).getCnSite();
            }
            tv_show_season_name.setText(mSeasonDetailParcel.getSeriesName());
            tv_show_season_source.setText("来源：" + source);
            // Skips the Glide load once the activity is finishing, so Glide.with is not called for
            // a dying activity.
            if (!mActivity.isFinishing()) {
                // The bitmap is delivered through PosterLoadTarget into iv_poster_big, which
                // blurringView then blurs for the header background.
                Glide.with(mActivity).load(mSeasonDetailParcel.getCover()).asBitmap().centerCrop().into(new PosterLoadTarget(this, iv_poster_big));
            }
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, mSeasonDetailParcel.getCover(), iv_show_season_cover);
            tv_show_season_score.setText("" + mSeasonDetailParcel.getScore());
            if (mSeasonDetailParcel.getAuthor() != null) {
                // An empty or missing author nickname falls back to "剧集达人", as does a null author
                // in the else branch.
                String author = TextUtils.isEmpty(mSeasonDetailParcel.getAuthor().getNickName()) ? "剧集达人" : mSeasonDetailParcel.getAuthor().getNickName() + "";
                tv_uper.setText("UP主: " + author);
            } else {
                tv_uper.setText("UP主: " + "剧集达人");
            }
            String dosth = mSeasonDetailParcel.getPlayStatus();
            tv_show_status.setText(dosth);
            // A finished season shows the total, for example "已完结 / 全24集". An ongoing one shows
            // "连载中 / 更新至第12集" for 12, or an empty label when the update number is 0.
            if (mSeasonDetailParcel.isFinish()) {
                tv_show_uodate_info.setText("已完结 / 全" + mSeasonDetailParcel.getUpdateinfo() + "集");
            } else {
                if (mSeasonDetailParcel.getUpdateinfo() == 0) {
                    tv_show_uodate_info.setText("");
                } else {
                    tv_show_uodate_info.setText("连载中 / 更新至第" + mSeasonDetailParcel.getUpdateinfo() + "集");
                }
            }

            // Both the season chooser and the hidden title use Tools.ToConvtZH of getSeasonNo()
            // inside "第…季".
            tvSeasonChoose.setText("第" + Tools.ToConvtZH(mSeasonDetailParcel.getSeasonNo()) + "季");
            tvTitle.setText(mSeasonDetailParcel.getSeriesName() + "第" + Tools.ToConvtZH(mSeasonDetailParcel.getSeasonNo()) + "季");
        }
    }


    /**
     * 加载spinner有关数据
     */
    public void getSpinnerData() {
        // Builds the season popup only when there is at least one season; otherwise mQuickAction
        // stays null and the chooser tap does nothing.
        if (mSeasonDetailParcel != null && mSeasonDetailParcel.getSeasonList() != null && mSeasonDetailParcel.getSeasonList().size() > 0) {
            mQuickAction = new QuickAction(mActivity, (byte) 0);
            // Sorts the parcel's season list in place, so each item's action id i is also the
            // index into that sorted list.
            Collections.sort(mSeasonDetailParcel.getSeasonList());
            for (int i = 0; i < mSeasonDetailParcel.getSeasonList().size(); i++) {
                ActionItem item = new ActionItem(i, "第" + Tools.ToConvtZH(mSeasonDetailParcel.getSeasonList().get(i).getSeasonNo()) + "季", null);
                mQuickAction.addActionItem(item);
            }
            mQuickAction.setOnDismissListener(new QuickActionDismissListener(this));
            // Dismiss and item-click handlers receive this activity, so a picked item can be
            // resolved against mSeasonDetailParcel's sorted season list.
            mQuickAction.setOnActionItemClickListener(new QuickActionItemListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRecyclerAdapter != null) {

            // Ads are rebuilt on each resume only when isHasAd is set and the first page is
            // showing. The map is cleared first so views from an earlier resume are not kept.
            if (isHasAd && mPage == 1 && ADposMap != null) {
                ADposMap.clear();
                Gson gson = new Gson();
                String ad = CApplication.getAdConfigJson();
                if (!TextUtils.isEmpty(ad)) {
                    // Parses the app's cached ad config JSON into a list, using AdListTypeToken
                    // for the generic list type.
                    List<ADListControlParcel> adlist = gson.fromJson(ad, new AdListTypeToken(this).getType());
                    List<ADListControlParcel> sort_adlist = new ArrayList<>();
                    for (int i = 0; i < adlist.size(); i++) {
                        // Keeps only entries whose position id is 16.
                        if (adlist.get(i).getPositionId() == 16L) {
                            sort_adlist.add(adlist.get(i));
                        }
                    }
                    // Orders the kept entries with AdPositionComparator before they are turned
                    // into views.
                    Collections.sort(sort_adlist, new AdPositionComparator(this));
                    if (sort_adlist.size() > 0) {//获取广告集合
                        for (int i = 0; i < sort_adlist.size(); i++) {
                            // Each supported SDK type builds its own view and stores it under
                            // sequence - 1. "WYYD" and unknown types add nothing.
                            switch ((sort_adlist.get(i)).getSdktype()) {
                                case "EAD":
                                    RecommentViewParcel news_p = new RecommentViewParcel();
                                    news_p.setIsGoogleAD(true);
                                    com.braneren.rrmj.society.view.AdView adView = new com.braneren.rrmj.society.view.AdView(mActivity);
                                    adView.adParcel = sort_adlist.get(i);
                                    // Because the key is sequence - 1, a later entry with the same
                                    // sequence replaces an earlier one in the map.
                                    ADposMap.put(sort_adlist.get(i).getSequence() - 1, adView.init());
                                    break;
                                case "ADMOB":
                                    RecommentViewParcel news_p_ = new RecommentViewParcel();
                                    news_p_.setIsGoogleAD(true);
                                    AdViewGoogle adViewGoogle = new AdViewGoogle(mActivity);
                                    adViewGoogle.showInList = true;
                                    adViewGoogle.adUnitId = sort_adlist.get(i).getTargetUrl();
                                    ADposMap.put(sort_adlist.get(i).getSequence() - 1, adViewGoogle.init());
                                    break;
                                case "GDT":
                                    RecommentViewParcel news_g_ = new RecommentViewParcel();
                                    news_g_.setIsGoogleAD(true);
                                    AdViewTencentNative adViewTencent = new AdViewTencentNative(mActivity);
                                    adViewTencent.appId = "YOUR_GDT_APP_ID";
                                    adViewTencent.positionId = sort_adlist.get(i).getTargetUrl();
                                    ADposMap.put(sort_adlist.get(i).getSequence() - 1, adViewTencent.init());
                                    break;
                                case "RRMJ":
                                    RecommentViewParcel news_r_ = new RecommentViewParcel();
                                    news_r_.setIsGoogleAD(true);
                                    com.braneren.rrmj.society.view.RrmjAdView rrmjAdView = new com.braneren.rrmj.society.view.RrmjAdView(mActivity);
                                    rrmjAdView.adParcel = sort_adlist.get(i);
                                    ADposMap.put(sort_adlist.get(i).getSequence() - 1, rrmjAdView.init());
                                    break;
                                case "WYYD":
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The map goes to the adapter only when at least one ad view was built.
                        if (ADposMap.size() > 0 && mRecyclerAdapter != null)
                            mRecyclerAdapter.setADposMap(ADposMap);
                    }
                }
            }

            // Runs on every resume that has an adapter, whether or not ads were rebuilt.
            mRecyclerAdapter.updatePlayRecord();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Request tags are the base tag plus enterTime, matching the tags the tasks were started
        // with, so only this instance's requests are cancelled.
        CApplication.getInstance().cancelPendingRequests((Object) ("DramaDetailActivityVOLLEY_TAG_ONE" + this.enterTime));
        CApplication.getInstance().cancelPendingRequests((Object) ("DramaDetailActivityVOLLEY_TAG_TWO" + this.enterTime));
        CApplication.getInstance().cancelPendingRequests((Object) (VOLLEY_TAG_TO_LIKE + this.enterTime));
        CApplication.getInstance().cancelPendingRequests((Object) (VOLLEY_TAG_TO_UNLIKE + this.enterTime));
        // The play-url task is created elsewhere and may still be null here.
        if(videoFindPlayUrlTask != null){
            videoFindPlayUrlTask.cancel();
        }
    }

    /**
     * @param msg 更新UI
     */
    @Override
    public void refreshUI(android.os.Message msg) {

    }

    /**
     * 界面点击事件
     */
    @Override
    public void btnClickEvent(View v) {
        // The base class handles its own ids first; this switch then adds the send and input-field
        // cases.
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_send:
                if (isLogin()) {
                    // Comment-limited users with fewer than 2 sign-ins get the dialog instead of
                    // posting; for example signInCount 1 blocks, and 2 goes on to the content
                    // check.
                    if(UserSession.getInstance().commentLimited && UserSession.getInstance().signInCount < 2){
                        dialog();
                    }else if ((TextUtils.isEmpty(commentLayoutView.getContentText().toString()) || CommonUtils.replaceBlank(commentLayoutView.getContentText().toString()).equals(""))) {
                        ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                    } else {
                        // In reply mode the reply id, quoted content and author id come from
                        // mReplyParcel; otherwise all three are empty strings.
                        Map<String, String> params = ApiParams.buildCommentParams(UserSession.getInstance().token, String.valueOf(seasonID), commentLayoutView.getContentText(),
                                bReply ? String.valueOf(mReplyParcel.getId()) : "", bReply ? mReplyParcel.getContent() : "",
                                bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                                "" + commentLayoutView.getCheckValues());
                        // Progress is shown before the post is started; CommentPostCallback2
                        // receives the result.
                        showProgress(true);
                        // The "VOLLEY_TAG_ONE" tag matches one of the tags cancelled in onDestroy.
                        new CommentPostTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_ONE", new CommentPostCallback2(this), params).execute();
                    }
                }
                break;
            case R.id.et_input_content:
                // Tapping the input runs the same sign-in limit check as sending, so the dialog
                // shows before typing begins.
                if(isLogin() && UserSession.getInstance().commentLimited && UserSession.getInstance().signInCount < 2){
                    dialog();
                }
                break;
        }
    }

    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogNegativeListener(this));
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_comment:
                // The comment event is reported before the null check, so it is sent even before
                // details have loaded.
                ActionEvent event = new ActionEvent(7000005L, "" + seasonID);
                ActionEventReporter.report(event);
                if (mSeasonDetailParcel == null) {
                    return;
                }
                long timein = System.currentTimeMillis();
                StatsTracker.track();

                LinearLayoutManager manager = ((LinearLayoutManager) rv_content.getLayoutManager());
                // Scrolls so that adapter position 3 sits at the top of the list with no offset.
                manager.scrollToPositionWithOffset(3, 0);
                break;
            case R.id.ll_like:
                // Following needs a logged-in user; otherwise the login screen opens with a toast.
                if (!this.isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                    return;
                }
                if (mSeasonDetailParcel == null) {
                    return;
                }

                String postId = String.valueOf(seasonID);
                // Toggles on the parcel's current favourite flag: a followed season sends an
                // unfavourite request, and any other sends a favourite request and reports event
                // 7000002.
                if (mSeasonDetailParcel.isFavorite()) {
                    CancelFavoriteTask favoriteTask = new CancelFavoriteTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_TWO",
                            new UnfavoriteCallback(this),
                            ApiParams.buildFavoriteParams(UserSession.getInstance().token, postId));
                    // The URL is assigned to the task's public field before execute, so it must be
                    // set before that call.
                    favoriteTask.url = ApiUrls.getUnfavoriteUrl();
                    favoriteTask.execute();
                } else {

                    ActionEventReporter.report(new ActionEvent(7000002L, "" + seasonID));
                    AddFavoriteTask favoriteTask = new AddFavoriteTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_THREE",
                            new FavoriteCallback(this),
                            ApiParams.buildFavoriteParams(UserSession.getInstance().token, postId));
                    favoriteTask.url = ApiUrls.getFavoriteUrl();
                    favoriteTask.execute();
                }
                break;
            case R.id.llyt_season_choose:
                // mQuickAction exists only after getSpinnerData has built it from a non-empty
                // season list.
                if (llytSeasonChoose != null && mQuickAction != null) {
                    mQuickAction.show(llytSeasonChoose);
                }
                break;
            case R.id.ll_download:
                ActionEventReporter.report(new ActionEvent(7000003L, "" + seasonID));
                long timein_ = System.currentTimeMillis();
                StatsTracker.track();

                if (mSeasonDetailParcel == null) return;

                // The download dialog gets the adapter's currently selected source together with
                // the season parcel.
                new DialogDownload().setDramaResource(mRecyclerAdapter.mSelectSource, mSeasonDetailParcel).show(getSupportFragmentManager(), "download");
                break;
            case R.id.ll_share:
                ActionEventReporter.report(new ActionEvent(7000004L, "" + seasonID));
                long timein__ = System.currentTimeMillis();
                StatsTracker.track();

                if (mSeasonDetailParcel == null) return;

                // The share text is built from the season title, with the share URL made from the
                // season id; a null cover becomes an empty string.
                ShareClickListener shareClick = new ShareClickListener(mActivity,
                        "我正在星河影院看"+mSeasonDetailParcel.getTitle()+",你还在四处找资源吗？\n",
                        "追美剧，看国外Youtube短视频，就到星河影院APP",
                        ApiUrls.getSeasonShareUrl(mSeasonDetailParcel.getId()), mSeasonDetailParcel.getCover() == null ? "" : mSeasonDetailParcel.getCover());
                // The share type and id are set on the listener's public fields before it runs.
                shareClick.shareType = 2;
                shareClick.shareId = mSeasonDetailParcel.getId() + "";
                // Calls the listener directly with a null view to start sharing at once, without
                // binding it to a view.
                shareClick.onClick(null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so that share flows the SDK started can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
