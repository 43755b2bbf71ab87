/*
 * Shows the detail screen for one movie, whose id comes from the long extra "key_long". onCreate
 * wires the views, then a swipe-refresh MVC helper loads a VideoDetailParcel through mDataSource
 * into mRecyclerAdapter. setDetailValues fills the collapsing header and the like, download,
 * comment and share bar from mVideoDetailParcel, and picks an enabled or disabled look from the
 * user's role and level. Taps on the bar go through onClick, which posts favorite tasks, opens
 * sharing or shows the download dialog; btnClickEvent sends comments behind a sign-in gate.
 * Listeners made in the constructor hold this activity, and onDestroy cancels tagged requests and
 * the play-URL task.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miteto.proto.domain.AppPage;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.MovieDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.DialogDownload;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.AddFavoriteTask;
import com.braneren.rrmj.society.network.task.CancelFavoriteTask;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcel;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.parcel.VideoDetailParcel;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.BlurringView;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MovieDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final int TYPE_ACTOR = 3;
    public static final int TYPE_COMMENT_COUNT = 8;
    public static final int TYPE_COMMENT_LIST = 16;
    public static final int TYPE_EPISODE = 2;
    public static final int TYPE_EPISODE_HEAD = 5;
    public static final int TYPE_INTRO = 1;
    public static final int TYPE_RECOMMENT = 4;
    private static final String TAG = "DramaDetailActivity";
    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";
    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";
    /**
     * Built in onCreate only after srl_refresh and mRecyclerAdapter exist; it drives loading from
     * mDataSource into the adapter.
     */
    protected com.shizhefei.mvc.MVCHelper<VideoDetailParcel> mMVCHelper;
    /**
     * Stays 0 when the launch intent lacks the "key_long" extra; it is the id sent in comment,
     * favorite and download requests.
     */
    public long movieID = 0;
    public CommentLayoutView commentLayoutView;
    public View.OnClickListener onPlayDramaClick;
    public TVDetailCommentRecycleAdapter.CommentClickListener mCommentClick;
    /**
     * Null until loaded; setDetailValues and the bar branches in onClick check it before use, so
     * those actions do nothing before data arrives.
     */
    public VideoDetailParcel mVideoDetailParcel;
    public DataSource<VideoDetailParcel> mDataSource;
    public ImageView iv_poster_big, image_view_new_download, ivcollect;
    CollapsingToolbarLayout collapsingToolbar;
    Toolbar toolbar;
    BlurringView blurringView;
    /**
     * Comment being replied to; read only when bReply is true, and then its id, content and author
     * id go into the comment request.
     */
    CommentParcel mReplyParcel;

    private final String FOCUS_TAG = "DramaDetailActivity_volley_focus";
    private final String UNFOCUS_TAG = "DramaDetailActivity_volley_unfocus";
    /**
     * Cancelled in onDestroy when non-null.
     */
    PlayUrlTask videoFindPlayUrlTask;
    /**
     * Preferred video quality, set in onCreate from AppConfig2 with "super" as the fallback.
     */
    String quality = "";
    /**
     * Chooses reply mode for the comment request fields and for the wording of the empty-content
     * toast.
     */
    boolean bReply = false;
    String requestId = "";
    ImageButton ibtnBack;
    TextView tvShowSeasonName, tv_collect;
    private RelativeLayout rl_bg;
    private TextView tv_download;
    private ImageView img_comment;
    private ImageView img_share;
    private LinearLayout ll_share;
    private LinearLayout ll_comment;
    private LinearLayout ll_download;
    private LinearLayout ll_collect;
    MovieDetailInfoRecycleAdapter mRecyclerAdapter;
    private AppBarLayout abl_bar;
    private CoordinatorLayout cl_content;
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView rv_content;
    private TextView tvCommentCount;
    private RelativeLayout rl_detail;
    private TextView tv_show_season_name;
    private TextView tv_show_season_score;
    private TextView tv_show_season_num;
    private TextView tv_uper;
    private TextView tv_show_season_source;
    private TextView tv_show_status;
    private TextView tv_show_uodate_info;
    private ImageView iv_show_season_cover;
    private AppPage.RRAppPage.Builder appPageBuilder;


    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;
    /**
     * Attached to the comment input field in initViews.
     */
    private View.OnTouchListener myTouchListener;

    /**
     * Builds the data source and every listener up front, each holding this activity, so they
     * exist before initViews hands them to the views and the adapter.
     */
    public MovieDetailActivity() {
        mDataSource = new DetailDataSource(this);
        mOnOffsetChangedListener = new AppBarOffsetListener(this);
        myTouchListener = new TitleTouchListener(this);
        onPlayDramaClick = new PlayDramaClickListener(this);
        mCommentClick = new CommentItemClickListener(this);
        mLikeClick = new LikeItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail_later_activity);
        if (getIntent() != null) {
            movieID = getIntent().getLongExtra("key_long", 0);
        }
        // initViews must run first, because it creates srl_refresh and mRecyclerAdapter, which the
        // MVC helper below is built on.
        initViews();
        // A null or empty stored quality falls back to "super".
        if (!TextUtils.isEmpty(AppConfig2.getVideoQuality())) {
            quality = AppConfig2.getVideoQuality();
        } else {
            quality = "super";
        }
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewCommentFactory());
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mRecyclerAdapter);
        // Starts the first load through mDataSource; the pull gesture is disabled in initViews, so
        // the user cannot start another load by swiping.
        mMVCHelper.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Looks up the views, routes the four bar buttons to onClick, and builds the RecyclerView with
     * sticky section headers and the app bar offset listener.
     */
    private void initViews() {

        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);

        commentLayoutView = (CommentLayoutView) findViewById(R.id.v_comment);
        if (commentLayoutView != null) {
            commentLayoutView.setbCommunity(false);
            commentLayoutView.setBaseActivity(mActivity);
            // Touches on the comment input go to myTouchListener, which the constructor created.
            commentLayoutView.getEditTextContent().setOnTouchListener(myTouchListener);
        }
        tvShowSeasonName = (TextView) findViewById(R.id.tv_show_name);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        tv_download = (TextView) findViewById(R.id.tv_download);
        img_comment = (ImageView) findViewById(R.id.img_comment);
        img_share = (ImageView) findViewById(R.id.img_share);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        if (ll_share != null) ll_share.setOnClickListener(this);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        if (ll_comment != null) ll_comment.setOnClickListener(this);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        if (ll_download != null) ll_download.setOnClickListener(this);
        ll_collect = (LinearLayout) findViewById(R.id.ll_like);
        if (ll_collect != null) ll_collect.setOnClickListener(this);

        cl_content = (CoordinatorLayout) findViewById(R.id.cl_content);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
            // Turns off the pull-to-refresh gesture on this layout.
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
            // Ties the blur layer to the big poster image, which setDetailValues later fills
            // through Glide.
            blurringView.setBlurredView(iv_poster_big);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            //去除顶部title文字
            toolbar.setTitle("");
        }
        // Wrapping setSupportActionBar means a NoClassDefFoundError here only prints the trace
        // instead of ending onCreate.
        try {
            setSupportActionBar(toolbar);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        //导航按钮点击监听
        toolbar.setNavigationOnClickListener(new NavigationClickListener2(this));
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
        if (tvCommentCount != null) {
            tvCommentCount.setGravity(Gravity.CENTER_VERTICAL);
        }

        // The adapter receives the play, comment and like listeners built in the constructor; it
        // also supplies the header views for the sticky decoration below.
        mRecyclerAdapter = new MovieDetailInfoRecycleAdapter(mActivity)
                .setAppPageBuilder(appPageBuilder)
                .setPlayClick(onPlayDramaClick)
                .setOnCommentClickListener(mCommentClick)
                .setOnLikeClickListener(mLikeClick);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        rv_content.setLayoutManager(mLayoutManager);
        //吸顶实现相关设置
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mRecyclerAdapter);
        // The decoration is created with the same adapter instance that is then set on the list,
        // so its headers match the list rows.
        rv_content.addItemDecoration(headersDecor);
        rv_content.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.registerAdapterDataObserver(new StickyHeaderDataObserver2(this, headersDecor));
        // The touch listener shares the decoration to find the header under a tap; header taps go
        // to StickyHeaderClickListener2.
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rv_content, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyHeaderClickListener2(this));
        rv_content.addOnItemTouchListener(touchListener);
        abl_bar = (AppBarLayout) findViewById(R.id.abl_bar);
        // setDetailValues makes the bar visible again once mVideoDetailParcel is present.
        if (abl_bar != null) {
            //addOnOffsetChangedListener 主要是为了监听appbarlayout的状态 展开还是关闭
            abl_bar.addOnOffsetChangedListener(mOnOffsetChangedListener);
            //最开始先设置为隐藏
            abl_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open comment panel; only when the panel is not shown does
        // the activity handle back as usual.
        if (commentLayoutView.isShown()) {
            commentLayoutView.setVisibility(View.GONE);
        } else super.onBackPressed();
    }

    /**
     * Fills the header and the action bar from mVideoDetailParcel and does nothing while it is
     * null. There are three cases: a special user role gets the enabled bar whatever the watch
     * level; otherwise a level below the item's watch level gets a grey, non-clickable bar with
     * zeroed counts; everyone else gets the enabled bar.
     */
    final void setDetailValues() {
        if (mVideoDetailParcel != null) {


            // Reveals the app bar that initViews hid.
            abl_bar.setVisibility(View.VISIBLE);
            rl_detail.setVisibility(View.VISIBLE);
            collapsingToolbar.setTitle("");
            tv_show_season_name.setText(mVideoDetailParcel.getTitle());

            //是否是特殊用户
            if (Tools.isSpeicalUser(UserSession.getInstance().userRole)) {
                img_comment.setImageResource(R.drawable.ic_comment_32);
                image_view_new_download.setImageResource(R.drawable.ic_download_32);
                // Only the like icon follows isFavorite; the label text and colour are the same in
                // both cases.
                if (mVideoDetailParcel.isFavorite()) {
                    ivcollect.setImageResource(R.drawable.ic_like_h_32);
                    tv_collect.setText("喜欢");
                    tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                } else {
                    ivcollect.setImageResource(R.drawable.ic_like_32);
                    tv_collect.setText("喜欢");
                    tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                }
                tv_download.setTextColor(getResources().getColor(R.color.color_626262));
                img_share.setImageResource(R.drawable.ic_share_n_32);
                // Clickable is set explicitly, so a bar disabled by an earlier call in the
                // low-level branch becomes usable again.
                ll_collect.setClickable(true);
                ll_download.setClickable(true);
                ll_comment.setClickable(true);
                ll_share.setClickable(true);

                String cmcText;
                // With 0 comments the label has no count; with 1234 it shows the label followed by
                // FileSizeUtils.formatNumber(1234) in parentheses.
                if (mVideoDetailParcel.getCommentCount() == 0) {
                    cmcText = "评论";
                } else {
                    cmcText = "评论(" + FileSizeUtils.formatNumber(mVideoDetailParcel.getCommentCount()) + ")";
                }
                tvCommentCount.setText(cmcText);
                // The view count is widened to double before it is formatted.
                double pvNum = mVideoDetailParcel.getViewCount();
                tv_show_season_num.setText(FileSizeUtils.formatNumber(pvNum) + "次播放");
            }
            //用户等级低于观看等级时禁用操作
            else if (UserSession.getInstance().level < mVideoDetailParcel.getWatchLevel()) {
                ivcollect.setImageResource(R.drawable.ic_like_32);
                image_view_new_download.setImageResource(R.drawable.ic_download_32);
                img_comment.setImageResource(R.drawable.ic_comment_32);
                img_share.setImageResource(R.drawable.ic_share_n_32);
                tv_collect.setText("喜欢");
                tvCommentCount.setText("评论");
                // Counts are hidden from users below the watch level: the play count reads 0 and
                // the comment label has no number.
                tv_show_season_num.setText("0次播放");

                tv_collect.setTextColor(Color.parseColor("#757983"));
                tv_download.setTextColor(Color.parseColor("#757983"));
                tvCommentCount.setTextColor(Color.parseColor("#757983"));
                // With clickable false the bar ignores taps, so onClick's favorite, share, comment
                // and download branches cannot be reached.
                ll_collect.setClickable(false);
                ll_download.setClickable(false);
                ll_comment.setClickable(false);
                ll_share.setClickable(false);
            }
            else {
                // Same enabled look as the special-user branch, reached when the level meets the
                // watch level; for example, level 3 with watch level 3 lands here.
                img_comment.setImageResource(R.drawable.ic_comment_32);
                image_view_new_download.setImageResource(R.drawable.ic_download_32);
                if (mVideoDetailParcel.isFavorite()) {
                    ivcollect.setImageResource(R.drawable.ic_like_h_32);
                    tv_collect.setText("喜欢");
                    tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                } else {
                    ivcollect.setImageResource(R.drawable.ic_like_32);
                    tv_collect.setText("喜欢");
                    tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                }
                tv_download.setTextColor(getResources().getColor(R.color.color_626262));
                img_share.setImageResource(R.drawable.ic_share_n_32);
                ll_collect.setClickable(true);
                ll_download.setClickable(true);
                ll_comment.setClickable(true);
                ll_share.setClickable(true);

                String cmcText;
                if (mVideoDetailParcel.getCommentCount() == 0) {
                    cmcText = "评论";
                } else {
                    cmcText = "评论(" + FileSizeUtils.formatNumber(mVideoDetailParcel.getCommentCount()) + ")";
                }
                tvCommentCount.setText(cmcText);
                double pvNum = mVideoDetailParcel.getViewCount();
                tv_show_season_num.setText(FileSizeUtils.formatNumber(pvNum) + "次播放");
            }

            // The source label is fixed text in every case.
            tv_show_season_source.setText("来源：网络");


            // Skips the Glide request while the activity is finishing; the bitmap is
            // center-cropped and handed to PosterLoadTarget2 for iv_poster_big.
            if (!mActivity.isFinishing()) {
                Glide.with(mActivity).load(mVideoDetailParcel.getCover()).asBitmap().centerCrop().into(new PosterLoadTarget2(this, iv_poster_big));
            }

            // The same cover URL also fills the small cover image, with a vertical placeholder.
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, mVideoDetailParcel.getCover(), iv_show_season_cover);
            // A missing author and an empty nickname both fall back to the default editor name.
            if (mVideoDetailParcel.getAuthor() != null) {
                final String NickName = TextUtils.isEmpty(mVideoDetailParcel.getAuthor().getNickName()) ? "影视小编" : mVideoDetailParcel.getAuthor().getNickName();
                tv_uper.setText("UP主: " + NickName);
            } else {
                tv_uper.setText("UP主: 影视小编");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tags are built from the base names plus the inherited enterTime value, so only requests
        // queued under those exact combined tags are dropped.
        CApplication.getInstance().cancelRequests((Object) ("DramaDetailActivityVOLLEY_TAG_ONE" + enterTime));
        CApplication.getInstance().cancelRequests((Object) (VOLLEY_TAG_TO_LIKE + enterTime));
        CApplication.getInstance().cancelRequests((Object) (VOLLEY_TAG_TO_UNLIKE + enterTime));
        if (videoFindPlayUrlTask != null)
            videoFindPlayUrlTask.cancel();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_send://评论发送
                // Sending needs a login; a comment-limited user with fewer than two sign-ins
                // (signInCount 1, say) gets the dialog instead, while 2 or more passes.
                if (isLogin()) {
                    //签到次数不足时弹窗提示
                    if (UserSession.getInstance().commentLimited && UserSession.getInstance().signInCount < 2) {
                        dialog();
                    } else {
                        // The content must be non-empty and also non-empty after
                        // CommonUtils.replaceBlank, so input made only of whitespace gets the
                        // toast.
                        if (!TextUtils.isEmpty(commentLayoutView.getContentText().toString()) && !CommonUtils.replaceBlank(commentLayoutView.getContentText().toString()).equals("")) {
                            // The reply fields are empty strings unless bReply is set; when it is,
                            // mReplyParcel and its author must be non-null. getCheckValues is sent
                            // as text.
                            Map<String, String> mMap = ApiParams.buildCommentParams(UserSession.getInstance().token, String.valueOf(movieID), commentLayoutView.getContentText(), bReply ? String.valueOf(mReplyParcel.getId()) : "",
                                    bReply ? mReplyParcel.getContent() : "", bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "", "" + commentLayoutView.getCheckValues());
                            // The progress indicator is shown before the post, and
                            // CommentPostCallback, which holds this activity, receives the
                            // outcome.
                            showProgress(true);
                            new CommentPostTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_ONE", new CommentPostCallback(this), mMap).execute();        // 评论
                        } else {
                            ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                        }
                    }
                }
                break;
            case R.id.et_input_content://开始评论
                // Tapping the input runs the same sign-in gate early, so a limited user sees the
                // dialog before typing.
                if (isLogin()) {
                    //签到次数不足时弹窗提示
                    if (UserSession.getInstance().commentLimited && UserSession.getInstance().signInCount < 2) {
                        dialog();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_like:
                // Logged-out users are sent to the login screen with a toast.
                if (!isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                } else {
                    // The current isFavorite value picks the request: a favorited item gets
                    // CancelFavoriteTask, otherwise AddFavoriteTask, and each has its URL set
                    // before execute.
                    if (mVideoDetailParcel != null)
                        if (mVideoDetailParcel.isFavorite()) {
                            CancelFavoriteTask task = new CancelFavoriteTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_TWO", new CancelFavoriteCallback(this), ApiParams.buildUnfavoriteParams(UserSession.getInstance().token, String.valueOf(movieID)));
                            task.url = ApiUrls.unfavoriteUrl();
                            task.execute();
                        } else {
                            AddFavoriteTask task = new AddFavoriteTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_THREE", new AddFavoriteCallback(this), ApiParams.buildFavoriteParams(UserSession.getInstance().token, String.valueOf(movieID)));
                            task.url = ApiUrls.favoriteUrl();
                            task.execute();
                        }
                }
                break;
            case R.id.ll_share:
                if (mVideoDetailParcel != null) {
                    // The share listener gets the title text, a page URL built from the item id,
                    // and the cover, or an empty string when the cover is null.
                    ShareClickListener mShareClickListener = new ShareClickListener(mActivity,
                            "我正在人人视频看" + mVideoDetailParcel.getTitle() + ",你还在四处找资源吗？\n",
                            "追美剧，看国外Youtube短视频，就到人人视频APP",
                            ApiUrls.shareUrl(mVideoDetailParcel.getId()),
                            mVideoDetailParcel.getCover() == null ? "" : mVideoDetailParcel.getCover());
                    mShareClickListener.shareType = 2;
                    mShareClickListener.shareId = mVideoDetailParcel.getId() + "";
                    // Calls onClick directly with a null view so sharing starts at once, after
                    // shareType 2 and shareId are set.
                    mShareClickListener.onClick(null);
                }

                // 分享埋点
                if (mVideoDetailParcel != null) {
                    Map mapShare = new HashMap();
                    mapShare.put("seasonId", mVideoDetailParcel.getId() + "");
                    mapShare.put("KEY_CLIENT", "Android");
                    System.currentTimeMillis();
                    StatsTracker.getInstance();
                }
                break;
            case R.id.ll_comment:
                if (mVideoDetailParcel != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_content.getLayoutManager();
                    // Scrolls so that adapter position 3 sits flush with the top of the list.
                    linearLayoutManager.scrollToPositionWithOffset(3, 0);
                }
                break;
            case R.id.ll_download:
                if (mVideoDetailParcel != null) {
                    // The download covers a single item: one parcel with num 1, movieID as text,
                    // the title and the cover, wrapped in a one-element list for DialogDownload.
                    ToVideoDownloadParcel videoDownloadParcel = new ToVideoDownloadParcel();
                    videoDownloadParcel.setVideoId("" + movieID);
                    videoDownloadParcel.setNum(1);
                    videoDownloadParcel.setTitle(mVideoDetailParcel.getTitle());
                    videoDownloadParcel.setHeadUrl(mVideoDetailParcel.getCover());
                    ArrayList<ToVideoDownloadParcel> list = new ArrayList<>();
                    list.add(videoDownloadParcel);
                    ToVideoDownloadParcelList downloadParcelList = new ToVideoDownloadParcelList();
                    downloadParcelList.setToVideoDownloadParcelList(list);
                    // The dialog is shown through the support fragment manager under the tag
                    // "download".
                    new DialogDownload().setVideoResource(downloadParcelList).show(getSupportFragmentManager(), "download");
                }
                break;
            default:
                break;
        }
    }

    // 签到次数不足时的提示弹窗
    public void dialog() {
        // Built on mActivity with only a negative button, whose handler
        // DialogNegativeClickListener holds this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogNegativeClickListener(this));
        builder.create().show();
    }

    /**
     * Assigned in the constructor and passed to the adapter as its like listener in initViews.
     */
    private TVDetailCommentRecycleAdapter.CommentLikeListener mLikeClick;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that share flows started from ll_share can
        // complete their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
