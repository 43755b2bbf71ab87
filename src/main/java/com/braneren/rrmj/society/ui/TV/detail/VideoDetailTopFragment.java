/*
 * Drives the player half of a video detail screen: an IjkVideoView with a small-screen and a
 * full-screen controller, a danmaku overlay, an action row for comment, like, download and share,
 * and an auto-continue panel that counts down to the next video. Most work arrives through
 * EventBus: a GoFindPlayURLEvent stores the video detail and then either starts a PlayUrlTask or,
 * during auto-continue, plays the prefetched nextTvPlayParcel through goPlay. goPlay stores the
 * parcel in tvPlayParcel, picks the controller for the current screen mode and wires the player
 * listeners, and initVideoUrl hands the URL to the player unless the mobile-data check stops it.
 * pausePlayer and onConfigurationChanged add watched time to startTime and totalTime, and
 * savePlayRecord reports that time and clears it. Receivers registered in onCreate are
 * unregistered in onDestroy, which also cancels tagged requests, every PlayUrlTask started here
 * and the danmaku timer.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miteto.proto.domain.AppPage;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.dialog.DialogDownload;
import com.braneren.rrmj.society.mvp.presenter.SharePresenter2;
import com.braneren.rrmj.society.mvp.model.ShareContent;
import com.braneren.rrmj.society.mvp.view.ShareCallback;
import com.braneren.rrmj.society.eventbus.event.ClickRecommendEvent;
import com.braneren.rrmj.society.eventbus.event.DownloadUperVideoEvent;
import com.braneren.rrmj.society.eventbus.event.GoFindPlayURLEvent;
import com.braneren.rrmj.society.eventbus.event.ListScrrollEvent;
import com.braneren.rrmj.society.eventbus.event.UGCDetailContinuePlayEvent;
import com.braneren.rrmj.society.eventbus.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.eventbus.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.network.alarm.ScreenListener;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.AddFavoriteTask;
import com.braneren.rrmj.society.network.task.CancelFavoriteTask;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.parcel.M3u8ParcelUpdate;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.parcel.SubjectViewParcel;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcel;
import com.braneren.rrmj.society.parcel.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.parcel.UGCVideoDetailParcel;
import com.braneren.rrmj.society.parcel.UGCVideoParcel;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.TV.ijk.media.IjkVideoView;
import com.braneren.rrmj.society.ui.TV.play.DanmakuCallback;
import com.braneren.rrmj.society.ui.TV.play.DanmakuClickListener;
import com.braneren.rrmj.society.ui.TV.play.DanmakuController;
import com.braneren.rrmj.society.ui.TV.play.PlayRecordUtil;
import com.braneren.rrmj.society.ui.TV.play.SmallscreenController;
import com.braneren.rrmj.society.ui.TV.play.SmallscreenController.SmallscreenActionListener;
import com.braneren.rrmj.society.ui.TV.play.TVPlayMediaController;
import com.braneren.rrmj.society.ui.TV.play.TVPlayMediaController.ControllerActionListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.AlertDialogUtils;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.FileUtils;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import master.flame.danmaku.controller.IDanmakuView;

import org.litepal.crud.DataSupport;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoDetailTopFragment extends BaseFragment implements View.OnClickListener, ShareCallback, ControllerActionListener, SmallscreenActionListener {
    /**
     * Request code handled in onActivityResult. A RESULT_OK reply carries a parcel under
     * "key_parcel"; its URL is copied into the current tvPlayParcel before that parcel is played,
     * so tvPlayParcel must already be set when this result comes back.
     */
    public static final int RES_CODE_GET_PPTV_URL = 1;
    private static final String TAG = "VideoDetail";
    /**
     * Message code for refreshUI. The message's obj, turned into a string, is passed to the
     * full-screen controller's battery display, but only while the player is in full-screen mode.
     */
    private static final int BATTERYCHANGE = 1;
    private static final int TURNOFF = 0;
    private static final int TURNON = 1;
    /**
     * Volley tags for requests that onDestroy cancels. Requests sent under any other tag are not
     * covered by that cleanup.
     */
    private static final String VOLLEY_TAG_TVPLAY_UPLOAD = "TVPLAYACTIVITY_VOLLEY_TAG_TVPLAY_UPLOAD";
    private static final String VOLLEY_TAG_TVPLAY_QUALITY = "TVPLAYACTIVITY_VOLLEY_TAG_TVPLAY_QUALITY";
    /**
     * Message code for the delayed switch to the next video. continuePlay schedules it 5200 ms
     * ahead; pauseContinue and cancelContinue remove it, and the rl_continue click sends it at
     * once.
     */
    private static final int VIDEO_CONTINUE = 1024;
    public static final int VIDEO_FROM_LOACL = 0;
    /**
     * onClick starts the login screen with the literal 2, which matches this value, so
     * onActivityResult can re-run the watch-level check once the user returns logged in.
     */
    private final int GO_LOGIN_REQUEST_CODE = 2;
    /**
     * Built in registerBoradcastReceiver and nulled in onDestroy after its receiver is
     * unregistered. The null check in onDestroy stops a second unregister.
     */
    private ScreenListener screenListener;
    private AppPage.RRAppPage.Builder appPageBuilder;
    /**
     * Holds the last image decoded for sharing in getShareDate; it stays referenced after the
     * share content is returned.
     */
    private Bitmap bit;
    View il_ugc_end_view;
    public ImageView image_view_new_download;
    private LinearLayout ll_comment;
    public LinearLayout ll_like;
    public LinearLayout ll_download;
    private LinearLayout ll_share;
    private SharePresenter2 sharePresenter;
    private ImageView img_comment;
    public ImageView img_like;
    private ImageView img_share;
    private TextView tv_comment_count;
    private TextView tv_like;
    private TextView tv_download;
    private TextView tv_share;


    RelativeLayout rl_new;
    public TVPlayMediaController mFullscreenController;
    public SmallscreenController mSmallscreenController;
    IjkVideoView mVideoView;
    /**
     * The parcel now playing. goPlay sets it, onSaveInstanceState stores it and onCreate restores
     * it. It is null until the first goPlay, and getPlayRecord and savePlayRecord do nothing
     * useful while it is null.
     */
    public TvPlayParcelUpdate tvPlayParcel;
    /**
     * Detail of the video from the latest GoFindPlayURLEvent. findPlayURL returns at once while
     * this is null, and the share and like buttons check it before use.
     */
    public UGCVideoParcel mUserVideoParcel;
    /**
     * Set by cancelContinue. The next pausePlayer saves a position of 10 ms instead of the current
     * one and clears the flag; findPlayURL also clears it before a new request.
     */
    boolean turnOfCompleted = false;
    /**
     * Video id kept as a string. It starts as "0", is compared with list ids by turning those ids
     * into strings, and updateFragment parses it with Long.valueOf, so it must stay numeric.
     */
    String mVideoID = "0";
    /**
     * Copied from the parcel's from value in goPlay.
     */
    private int from = VIDEO_FROM_LOACL;
    private String fileName = "";
    private String path = "";
    /**
     * Reset to 1 on every pause and every new URL request.
     */
    public int toPlay = 1;
    /**
     * Chooses which controller goPlay, prePlay and showControllerProgressBar use. fullScreenClick
     * and backClick set it, and it survives recreation through the saved instance state.
     */
    boolean isOnFullscreen = false;
    /**
     * True only on a fragment restored from saved state, because onSaveInstanceState always writes
     * true for this key. initViews then calls backClick so a restored screen starts small and in
     * portrait.
     */
    boolean isFromSavedInstanceState = false;
    int currentPlayNum = 1;
    boolean isFirstIn = true;
    /**
     * While true, pausePlayer skips saving the play position. It is restored from saved state and
     * passed to the danmaku controller on every screen-mode change.
     */
    boolean isFinish = false;
    /**
     * Cleared when a new countdown starts in continuePlay and set by pauseContinue when that
     * countdown is stopped.
     */
    boolean pauseContinue = false;
    private RelativeLayout rl_continue;
    RelativeLayout rl_parent_continue;
    private TextView tv_continue_next;
    private TextView tv_video_end;
    private TextView tv_continue_full_next;
    private ImageButton video_back_continue;
    private TextView tv_end_file_name;
    private ImageView iv_share_ugc_end_view;
    RelativeLayout rl_parent_end;
    RelativeLayout rl_parent_mobile;
    private TextView tv_4g_tittle;
    private TextView tv_4g_continue;

    /**
     * The bar the countdown thread fills. continuePlay points it at the small-screen panel's bar
     * and showUgcPlayEndView at the full-screen end view's bar, so it must be assigned before
     * startContinueCountdown runs.
     */
    ProgressBar showProgress;
    private ProgressBar progressBar;
    private ProgressBar vdieo_progressbar;
    private ImageButton im_end_top_back;

    private int VIDEO_TYPE = 2;
    /**
     * Set in goPlay from the URL text. When true, setOnMobileNetNotice lets playback start without
     * any network check.
     */
    boolean tvResouceIsFromLocal = false;
    String ugcTitle = "";
    /**
     * Player positions in milliseconds. Each pause or configuration change adds end minus start to
     * totalTime when that is not negative, then moves startTime to the current position.
     * savePlayRecord reports totalTime and sets it back to 0.
     */
    long startTime = 0;
    long totalTime = 0;
    /**
     * Scratch values for the share text, shared by the two share buttons and getShareDate. Each of
     * them recomputes both values from the brief before use.
     */
    private int endStrLength = 0;
    private String cutFinalStr = "";
    /**
     * Quality sent with every play-URL request. It defaults to "high", is replaced by the value in
     * each GoFindPlayURLEvent, and the quality menu callbacks change it.
     */
    private String currentQuality = "high";
    boolean checkResourceInLocal = false;
    /**
     * Every PlayUrlTask started by findPlayURL and continueFindURL is added here so onDestroy can
     * cancel each one.
     */
    private List<PlayUrlTask> videoFindPlayUrlTaskList = new ArrayList<>();
    /**
     * Title of the video picked by getContinueVideoID, shown on the small-screen continue panel
     * and on the full-screen end view.
     */
    private String continueTittle = "";
    /**
     * Starts as an empty instance. When isContinue is set, the GoFindPlayURLEvent handler plays
     * this instead of requesting a new URL. A null value shows the spinner, and a URL equal to
     * "Error" shows a parser-error dialog.
     */
    M3u8ParcelUpdate nextTvPlayParcel = new M3u8ParcelUpdate();
    /**
     * Ordered video list used first when choosing the next video to continue with.
     */
    private SubjectViewParcel subjectDetailView;
    /**
     * Set by continuePlay once the next video is scheduled, and cleared by goPlay and by a
     * continued GoFindPlayURLEvent that passes the level check. While set, the next
     * GoFindPlayURLEvent reuses nextTvPlayParcel instead of asking for a new URL.
     */
    private boolean isContinue = false;
    /**
     * Fallback candidates for auto-continue, used when the video list gives no next item.
     */
    private List<RecommentViewParcel> recommentViewParcels;
    /**
     * goPlay sets this back to true. A VideoPauseContinueEvent overwrites it only when the event
     * says to write.
     */
    boolean canContinue = true;
    boolean isRefresh = false;
    /**
     * Set the first time initVideoUrl passes a URL to the player.
     */
    boolean hasInitPlayer = false;

    /**
     * Every listener and receiver below gets this fragment. The four receivers are registered in
     * registerBoradcastReceiver and unregistered in onDestroy, so any receiver added here needs
     * both steps.
     */
    private BaseActivity.TouchListener mTouchListener = new HideInputTouchListener(this);
    private IMediaPlayer.OnPreparedListener onPreparedListener = new VideoPreparedListener(this);
    private IMediaPlayer.OnCompletionListener onCompletionListener = new VideoCompletionListener(this);
    private View.OnClickListener onRestartListener = new RestartClickListener(this);
    private IMediaPlayer.OnErrorListener onErrorListener = new VideoErrorListener(this);
    private BroadcastReceiver MyBroadcastReceiver = new McFromReceiver(this);
    private BroadcastReceiver BatteryBroadcastReceiver = new BatteryReceiver(this);
    private BroadcastReceiver ScreenBroadcastReceiver = new ScreenOffReceiver(this);
    private BroadcastReceiver NetWorkReceiver = new NetworkChangeReceiver(this);

    private RelativeLayout rlyt_surface_view;
    private TextView tvLevelDesc;
    private TextView tvLevelOk;
    private RelativeLayout rlytLevel;
    private ImageButton ibtnLevelBack;

    IDanmakuView mDanmakuView;
    DanmakuController mDanmuControl;
    /**
     * Passed to each new small-screen controller; initViews sets it to 1.
     */
    private int showBottomPos;
    /**
     * Loading spinner over the player. initVideoUrl shows it, showControllerProgressBar toggles
     * it, and the mobile-data notice hides it.
     */
    ProgressBar pbarSmall;
    private TextView textview;

    /**
     * Returns true only when v is an EditText and the touch falls outside the rectangle from its
     * window position and size. The tests are strict, so a touch exactly on an edge counts as
     * outside. Example: a field at (100, 200) sized 300 by 50 keeps touches with 100 < x < 400 and
     * 200 < y < 250, so (50, 220) returns true. A null or non-EditText view returns false.
     */
    final boolean isHideInput(View v, MotionEvent ev) {
        boolean b = false;
        if (v != null && (v instanceof EditText)) {
            int location[] = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                b = false;
            } else {
                b = true;
            }
        }
        return b;
    }

    /**
     * A null window token does nothing; otherwise the soft keyboard is hidden with
     * HIDE_NOT_ALWAYS.
     */
    final void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity is cast to BaseActivity to register the touch listener, and onDestroy
        // removes the same listener. Receivers are also registered here, once per fragment
        // instance.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).registerMyTouchListener(mTouchListener);
        registerBoradcastReceiver();
        // Restores the screen mode, the restored flag, the playing parcel and the finish flags
        // under the same keys onSaveInstanceState writes. Any exception while reading is
        // swallowed, and the fields keep their defaults.
        if (savedInstanceState != null) {
            try {
                isOnFullscreen = savedInstanceState.getBoolean("key_boolean");
                isFromSavedInstanceState = savedInstanceState.getBoolean("key_boolean_three");
                tvPlayParcel = savedInstanceState.getParcelable("key_parcel");
                isFirstIn = savedInstanceState.getBoolean("key_boolean_one");
                isFinish = savedInstanceState.getBoolean("key_boolean_two");

            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvdetail_top;
    }

    @Override
    protected void initViews() {
        // Finds every view and builds the danmaku controller. Views found here are used by the
        // event handlers, so those handlers assume this ran first.
        super.initViews();

        rl_new = (RelativeLayout) findViewById(R.id.rl_new);
        rl_new.setOnClickListener(new RlNewClickListener(this));

        rlyt_surface_view = (RelativeLayout) findViewById(R.id.rlyt_surface_view);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        img_comment = (ImageView) findViewById(R.id.img_comment);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);

        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);

        img_like = (ImageView) findViewById(R.id.img_like);
        img_share = (ImageView) findViewById(R.id.img_share);
        image_view_new_download = (ImageView) findViewById(R.id.image_view_new_download);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_share = (TextView) findViewById(R.id.tv_share);

        ibtnLevelBack = (ImageButton) findViewById(R.id.video_back);
        ibtnLevelBack.setOnClickListener(this);
        tvLevelDesc = (TextView) findViewById(R.id.tv_desc);
        tvLevelOk = (TextView) findViewById(R.id.tv_ok);
        tvLevelDesc.setOnClickListener(this);

        // The level panel and its OK text start hidden. checkIsLevelNotEnouth shows the panel only
        // when the user's level is below the video's watch level.
        tvLevelOk.setVisibility(View.GONE);
        rlytLevel = (RelativeLayout) findViewById(R.id.rlyt_root);
        rlytLevel.setVisibility(View.GONE);
        il_ugc_end_view = findViewById(R.id.il_ugc_end_view);
        mVideoView = (IjkVideoView) findViewById(R.id.surface_view);
        textview = (TextView) findViewById(R.id.textview);
        // Fixed to 1 before any small-screen controller is created, because
        // setSmallScreenController reads it.
        showBottomPos = 1;
        pbarSmall = (ProgressBar) findViewById(R.id.pbar_small);
        pbarSmall.setVisibility(View.GONE);

        // Each time the view is built, the danmaku-hidden setting is reset to visible.
        AppConfig2.setDanmuHidden(false);
        mDanmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        mDanmuControl = new DanmakuController(mActivity);
        mDanmuControl.danmakuView = mDanmakuView;
        mDanmuControl.videoView = mVideoView;
        // On a fresh fragment both controller fields are still null here. setSmallScreenController
        // and setFullscreenController pass the real controllers later through setControllers.
        mDanmuControl.smallscreenController = mSmallscreenController;
        mDanmuControl.fullscreenController = mFullscreenController;
        mDanmuControl.danmakuView.showFPS(false);
        mDanmuControl.danmakuView.enableDanmakuDrawingCache(false);
        if (mDanmuControl.danmakuView != null) {
            mDanmuControl.danmakuView.setCallback(new DanmakuCallback(mDanmuControl));
        }
        ((View) mDanmuControl.danmakuView).setOnClickListener(new DanmakuClickListener(mDanmuControl));

        sharePresenter = new SharePresenter2(this, mActivity);
        rl_continue = (RelativeLayout) findViewById(R.id.rl_continue);
        rl_parent_continue = (RelativeLayout) findViewById(R.id.rl_parent_continue);
        rl_parent_continue.setOnClickListener(new ParentContinueClickListener(this));
        tv_continue_next = (TextView) findViewById(R.id.tv_continue_next);
        tv_continue_full_next = (TextView) findViewById(R.id.tv_continue_full_next);

        tv_end_file_name = (TextView) findViewById(R.id.tv_end_file_name);
        iv_share_ugc_end_view = (ImageView) findViewById(R.id.iv_share_ugc_end_view);
        video_back_continue = (ImageButton) findViewById(R.id.video_back_continue);
        im_end_top_back = (ImageButton) findViewById(R.id.im_end_top_back);

        progressBar = (ProgressBar) findViewById(R.id.progress_progressbar);
        vdieo_progressbar = (ProgressBar) findViewById(R.id.vdieo_progressbar);

        tv_video_end = (TextView) findViewById(R.id.tv_video_end);
        rl_parent_end = (RelativeLayout) findViewById(R.id.rl_parent_end);

        rl_parent_mobile = (RelativeLayout) findViewById(R.id.rl_parent_mobile);
        tv_4g_tittle = (TextView) findViewById(R.id.tv_list_video_size);
        tv_4g_continue = (TextView) findViewById(R.id.tv_continue);

        // A restored fragment is forced back to small-screen portrait mode, whatever mode was
        // saved.
        if (isFromSavedInstanceState) {
            backClick();
        }

    }

    /**
     * Stops any running continue countdown. canContinue is changed only when the event carries a
     * value to write.
     */
    public void onEventMainThread(VideoPauseContinueEvent videoPauseContinueEvent) {
        if (videoPauseContinueEvent != null) {
            if (videoPauseContinueEvent.isWrite()) {
                canContinue = videoPauseContinueEvent.isCanContinue();
            }
            pauseContinue();
        }
    }

    /**
     * Main entry for a new video. It hides the continue, end and level panels, stores the detail,
     * ids, candidate lists and quality, works out the size label for the mobile-data notice, and
     * then plays the prefetched parcel or requests a URL.
     */
    public void onEventMainThread(GoFindPlayURLEvent goFindPlayURLEvent) {
        mUserVideoParcel = goFindPlayURLEvent.getUserVideoParcel();
        UGCVideoDetailParcel detailView = mUserVideoParcel.getVideoDetailView();
        if (rl_parent_continue != null)
            rl_parent_continue.setVisibility(View.GONE);
        if (il_ugc_end_view != null)
            il_ugc_end_view.setVisibility(View.GONE);
        if (rlytLevel != null)
            rlytLevel.setVisibility(View.GONE);
        ugcTitle = detailView.getTitle();
        mVideoID = goFindPlayURLEvent.getVideoId();
        recommentViewParcels = goFindPlayURLEvent.getRecommentViewParcels();
        subjectDetailView = goFindPlayURLEvent.getSubjectDetailView();
        currentQuality = goFindPlayURLEvent.getQuality();
        // When several files share currentQuality, the last match sets fileSize. When none match,
        // fileSize keeps its earlier value. An empty or missing file list sets the fixed
        // cannot-continue text instead.
        if (detailView.getVideoFileView() != null && detailView.getVideoFileView().size() > 0) {
            for (int j = 0; j < detailView.getVideoFileView().size(); j++) {
                if (currentQuality.equals(detailView.getVideoFileView().get(j).getPlayQuality())) {
                    fileSize = com.braneren.rrmj.society.util.FileSizeUtils.FormetFileSize(detailView.getVideoFileView().get(j).getFileSize());
                }
            }
        } else {
            fileSize = mActivity.getString(R.string.cant_play_continue);
        }
        if (mDanmuControl != null) {
            mDanmuControl.videoId = mVideoID;
        }

        // The new-feature hint is shown once: the flag is cleared as soon as it is read.
        if (AppConfig.hasNewHint()) {
            AppConfig.clearNewHint();
            rl_new.setVisibility(View.VISIBLE);
        } else {
            rl_new.setVisibility(View.GONE);
        }
        isRefresh = false;
        // Auto-continue path. If the level check fails, playback stops and both controllers are
        // dropped, so the next goPlay builds new ones.
        if (isContinue) {
            if (!checkIsLevelNotEnouth()) {
                isContinue = false;
                if (nextTvPlayParcel == null) {
                    showControllerProgressBar(true);
                } else {
                    if (nextTvPlayParcel.getUrl().equals("Error")) {
                        AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                    } else {
                        // Both the season id and the episode id are set to mVideoID, so
                        // play-record lookups, the history check in getVideoIsInHistory and the
                        // share URL all key off the video id.
                        TvPlayParcelUpdate item = new TvPlayParcelUpdate();
                        item.setM3u8ParcelUpdate(nextTvPlayParcel);
                        item.setEpisodeParcelUpdate(null);
                        item.setSeasonId(mVideoID);
                        item.setTitle(ugcTitle);
                        item.setEpisode(currentPlayNum);
                        item.setFrom(1);
                        item.setJsonResult(item.toString());
                        item.setEpisodeSid(mVideoID);
                        item.setHeadurl(mUserVideoParcel.getVideoDetailView().getCover());
                        goPlay(item);
                    }
                }
            } else {
                mVideoView.stopPlayback();
                mSmallscreenController = null;
                mFullscreenController = null;
            }
        } else {
            // Normal path: ask the server for the play URL. The URL arrives through
            // FindPlayUrlCallback.
            findPlayURL(mVideoID + "", currentQuality, "");
        }
    }

    /**
     * Returns true only for a user who is not special and whose level is below the video's watch
     * level. Example: watch level 3 and user level 2 gives true, the level panel is shown and
     * playback stops; equal levels give false. Special users always get false and the panel
     * hidden.
     */
    final boolean checkIsLevelNotEnouth() {
        boolean tag = false;

        if (Tools.isSpeicalUser(UserSession.getInstance().userGroup)) {
            rlytLevel.setVisibility(View.GONE);
        } else {
            if (mUserVideoParcel.getVideoDetailView().getWatchLevel() > UserSession.getInstance().level) {
                showControllerProgressBar(false);
                rlytLevel.setVisibility(View.VISIBLE);
                tvLevelDesc.setText(getText(R.string.law_tip));
                // The level panel's button text is set here, even though initViews hides that
                // button.
                tvLevelOk.setText("提升等级GO");
                mVideoView.stopPlayback();
                mSmallscreenController = null;
                tag = true;
            } else {
                rlytLevel.setVisibility(View.GONE);
            }
        }

        return tag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RES_CODE_GET_PPTV_URL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        TvPlayParcelUpdate parcel = data.getParcelableExtra("key_parcel");
                        tvPlayParcel.getM3u8ParcelUpdate().setUrl(parcel.getM3u8ParcelUpdate().getUrl());
                        goPlay(parcel);
                    }
                } else {
                    showControllerProgressBar(false);
                    AlertDialogUtils.createVideoParserErrorDialogExit(mActivity);
                }
                break;
            case GO_LOGIN_REQUEST_CODE:
                // After login, playback is retried only if the level panel is still up and a token
                // now exists. The position is saved first so the new URL resumes from it.
                // Otherwise playback is stopped and the small controller dropped.
                if (rlytLevel.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(UserSession.getInstance().token)) {
                    if (!checkIsLevelNotEnouth()) {
                        savePlayRecord(mVideoView.getCurrentPosition());
                        findPlayURL(mVideoID + "", currentQuality, "");
                    }
                } else {
                    mVideoView.stopPlayback();
                    mSmallscreenController = null;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Seeks to the stored position: 0 with no parcel, 10 ms with a parcel but no stored
        // record.
        super.onResume();
        if (mVideoView != null) {
            mVideoView.seekTo(getPlayRecord());
        }
        if (isOnFullscreen && mFullscreenController != null && isFinish)
            il_ugc_end_view.setVisibility(View.GONE);
    }

    /**
     * Handles the event the download button posts. It builds a one-item download list from the
     * playing parcel, using the cover from the event, and shows the download dialog. Nothing
     * happens before the first goPlay.
     */
    public void onEventMainThread(DownloadUperVideoEvent downloadUperVideoEvent) {
        if (tvPlayParcel == null) {
        } else {
            ToVideoDownloadParcel parcel = new ToVideoDownloadParcel();
            parcel.setVideoId(tvPlayParcel.getEpisodeSid());
            parcel.setNum(1);
            parcel.setTitle(tvPlayParcel.getTitle());
            parcel.setHeadUrl(downloadUperVideoEvent.getImg());
            ArrayList<ToVideoDownloadParcel> videoDownloadParcelList = new ArrayList<>();
            videoDownloadParcelList.add(parcel);
            ToVideoDownloadParcelList videoDownloadParcel = new ToVideoDownloadParcelList();
            videoDownloadParcel.setToVideoDownloadParcelList(videoDownloadParcelList);
            DialogDownload dialog = new DialogDownload();
            dialog.setVideoResource(videoDownloadParcel).show(getActivity().getSupportFragmentManager(), "download");
        }


    }

    /**
     * Paints the action row in one of three states. Special users and users who meet the watch
     * level get active icons, counts and clickable buttons. Users below the watch level get grey
     * icons, a zero comment label and unclickable buttons.
     */
    public void onEventMainThread(VideoDetailTopChangeEvent videoDetailTopChangeEvent) {
        UGCVideoParcel videoChangeBean = videoDetailTopChangeEvent.getUserVideoParcel();
        UGCVideoDetailParcel detailView = videoChangeBean.getVideoDetailView();
        String mGroup = UserSession.getInstance().userGroup;
        if (Tools.isSpeicalUser(mGroup)) {
            img_comment.setImageResource(R.drawable.ic_tabbar_comment);
            if (detailView.getCommentCount() > 0) {
                String commentCount = "评论(" + detailView.getCommentCount() + ")";
                SpannableString sp = new SpannableString(commentCount);
                // Only the digits between the parentheses are colored. Example: a count of 12
                // gives a six-character label whose "(" is at index 2 and ")" at index 5, so the
                // span covers indices 3 to 5, that is "12".
                sp.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_ff527d)), commentCount.indexOf("(") + 1, commentCount.lastIndexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment_count.setText(sp);
            } else {
                tv_comment_count.setText("写评论");
            }
            tv_comment_count.setTextColor(Color.parseColor("#555555"));
            String favoritesCount = "";
            // A count of zero or less leaves the like label empty; otherwise
            // FileSizeUtils.formatNumber formats it.
            if (detailView.getFavCount() <= 0) {
                favoritesCount = "";
            } else {
                favoritesCount = FileSizeUtils.formatNumber(detailView.getFavCount());
            }
            tv_like.setText(favoritesCount);
            tv_like.setTextColor(Color.parseColor("#999999"));
            img_like.setImageDrawable(videoChangeBean.getVideoDetailView().isFavorite() ? this.getResources().getDrawable(R.drawable.ic_like_h) : this.getResources().getDrawable(R.drawable.ic_like_));
            tv_download.setTextColor(Color.parseColor("#555555"));
            image_view_new_download.setImageResource(R.drawable.ic_download_32);
            tv_share.setTextColor(Color.parseColor("#555555"));
            img_share.setImageResource(R.drawable.ic_share_n_32);
            ll_like.setClickable(true);
            ll_download.setClickable(true);
            ll_share.setClickable(true);
            ll_comment.setClickable(true);
        } else if (detailView.getWatchLevel() > UserSession.getInstance().level) {
            img_comment.setImageResource(R.drawable.ic_tabbar_comment_no);
            tv_comment_count.setTextColor(Color.parseColor("#999999"));
            tv_comment_count.setText("评论 (0)");

            tv_like.setText("");
            tv_like.setTextColor(Color.parseColor("#999999"));
            img_like.setImageResource(R.drawable.ic_like_no);

            tv_download.setTextColor(Color.parseColor("#999999"));
            image_view_new_download.setImageResource(R.drawable.ic_download_no);

            tv_share.setTextColor(Color.parseColor("#999999"));
            img_share.setImageResource(R.drawable.ic_share_no);

            ll_like.setClickable(false);
            ll_download.setClickable(false);
            ll_share.setClickable(false);
            ll_comment.setClickable(false);
        } else {
            img_comment.setImageResource(R.drawable.ic_tabbar_comment);

            if (detailView.getCommentCount() > 0) {
                String commentCount = "评论(" + detailView.getCommentCount() + ")";
                SpannableString sp = new SpannableString(commentCount);
                sp.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_ff527d)), commentCount.indexOf("(") + 1, commentCount.lastIndexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment_count.setText(sp);
            } else {
                tv_comment_count.setText("写评论");
            }
            tv_comment_count.setTextColor(Color.parseColor("#555555"));
            String favoritesCount = "";
            if (detailView.getFavCount() <= 0) {
                favoritesCount = "";
            } else {
                favoritesCount = com.braneren.rrmj.society.util.FileSizeUtils.formatNumber(detailView.getFavCount());
            }
            tv_like.setText(favoritesCount);
            tv_like.setTextColor(Color.parseColor("#999999"));
            img_like.setImageDrawable(videoChangeBean.getVideoDetailView().isFavorite() ? this.getResources().getDrawable(R.drawable.ic_like_h) : this.getResources().getDrawable(R.drawable.ic_like_));
            tv_download.setTextColor(Color.parseColor("#555555"));
            image_view_new_download.setImageResource(R.drawable.ic_download_32);
            tv_share.setTextColor(Color.parseColor("#555555"));
            img_share.setImageResource(R.drawable.ic_share_n_32);
            ll_like.setClickable(true);
            ll_download.setClickable(true);
            ll_share.setClickable(true);
            ll_comment.setClickable(true);

        }

    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case BATTERYCHANGE:
                if (isOnFullscreen && mFullscreenController != null) {
                    mFullscreenController.setBattery(msg.obj.toString());
                }
                break;
            case VIDEO_CONTINUE:
                // The obj is a Long put there by continuePlay or the rl_continue click; it is
                // parsed back through its string form.
                long stringExtra = Long.valueOf(msg.obj + "");
                ActionEventReporter.report(new ActionEvent(5000003L, mVideoID + "," + stringExtra));
                UGCDetailContinuePlayEvent continuePlayEvent = new UGCDetailContinuePlayEvent();
                continuePlayEvent.setmVideoId(stringExtra);
                EventBus.getDefault().post(continuePlayEvent);
                if (rl_parent_continue != null)
                    rl_parent_continue.setVisibility(View.GONE);
                if (il_ugc_end_view != null)
                    il_ugc_end_view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Makes item the playing parcel. It saves a play record for the item, turns off its download
     * flag, derives the local-file flag from the URL, updates or creates the controller for the
     * current screen mode, sets the aspect ratio and listeners, then starts loading unless the
     * mobile-data check blocks it. Any exception is reported with the parcel text and a dead-video
     * dialog is shown.
     */
    final void goPlay(TvPlayParcelUpdate item) {
        try {
            canContinue = true;
            PlayRecordUtil.save(item, item.getHeadurl());
            item.setAllowDownload(false);
            tvPlayParcel = item;
            from = tvPlayParcel.getFrom();
            fileName = tvPlayParcel.getTitle();
            path = tvPlayParcel.getM3u8ParcelUpdate().getUrl();

            tvResouceIsFromLocal = !path.contains("http://") && !path.contains("https://");

            if (isOnFullscreen) {
                // setFullscreenController does not attach the new controller to the player. Only
                // its file name and quality are set here.
                if (mFullscreenController == null) {
                    setFullscreenController(item);
                } else {
                    mFullscreenController.hide();
                    mFullscreenController.setCurrentTVPlayParcel(item);
                    mFullscreenController.show();
                }
                mFullscreenController.setFileName(fileName);
                mFullscreenController.setTvQuality(item.getM3u8ParcelUpdate().getCurrentQuality());
            } else {
                if (mSmallscreenController == null) {
                    il_ugc_end_view.setVisibility(View.GONE);
                    setSmallScreenController(item);
                } else {
                    mSmallscreenController.setCurrentTVPlayParcel(item);
                }
                mSmallscreenController.setFileName(fileName);
            }
            if (mVideoView != null) {
                // switch the player to the second aspect-ratio mode
                int aspectRatioIndex = 1 % IjkVideoView.ASPECT_RATIOS.length;
                mVideoView.currentAspectRatio = IjkVideoView.ASPECT_RATIOS[aspectRatioIndex];
                if (mVideoView.renderView != null) {
                    mVideoView.renderView.setAspectRatio(mVideoView.currentAspectRatio);
                }
                int mAspectRatio = mVideoView.currentAspectRatio;

                // The player is prepared and its listeners set here, before initVideoUrl gives it
                // a URL, so the prepared, completion and error callbacks are in place when loading
                // starts.
                mVideoView.prepareVideo();
                mVideoView.setOnPreparedListener(onPreparedListener);
                mVideoView.setOnCompletionListener(onCompletionListener);
                mVideoView.setOnErrorListener(onErrorListener);
                mVideoView.requestFocus();
            }

            // setOnMobileNetNotice itself shows the mobile-data panel and pauses when it returns
            // false. The else branch also shows that panel when the fragment is not added.
            if (isAdded() && setOnMobileNetNotice(mActivity, false)) {
                initVideoUrl();
            } else {
                rl_parent_mobile.setVisibility(View.VISIBLE);
            }
            isContinue = false;
        } catch (Exception e) {
            ErrorReporter.report(e, item.toString());
            AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
        }
    }

    /**
     * Reads map keys 0 to size minus 1 in order. Example: {0: a, 1: b} gives [a, b], while {0: a,
     * 2: c} gives [a, null] because key 1 is missing and key 2 is never read.
     */
    private String[] getVideoUrls(Map<Integer, String> map) {
        int length = map.size();
        String[] videoUrls = new String[length];
        for (int i = 0; i < length; ++i) {
            String url = map.get(i);
            videoUrls[i] = url;
        }
        return videoUrls;
    }

    /**
     * Loads the playing parcel into the player. When the parcel has a URL map, the segments are
     * written to a concat file and its path is played; otherwise the parcel's single URL is
     * played. Extra headers are passed only when there is at least one. It also hides the mobile
     * panel and shows the spinner.
     */
    public void initVideoUrl() {
        hasInitPlayer = true;
        rl_parent_mobile.setVisibility(View.GONE);
        pbarSmall.setVisibility(View.VISIBLE);

        Map<String, String> header = tvPlayParcel.getM3u8ParcelUpdate().getExtraHeader();

        String finalPath = "";
        if (tvPlayParcel.getUrlMap() != null && tvPlayParcel.getUrlMap().size() > 0) {
            finalPath = genConcatFileAndPath(tvPlayParcel);
        } else {
            finalPath = tvPlayParcel.getM3u8ParcelUpdate().getUrl();
        }

        if (header != null && !header.isEmpty()) {
            mVideoView.setVideoURI(Uri.parse(finalPath), header);
        } else {
            mVideoView.setVideoURI(Uri.parse(finalPath));
        }

    }

    /**
     * The file is named after the season id under the app's cache folder. Example: season id 123
     * gives "<storage path>/RRMJ/cache/123.concat".
     */
    private String genConcatFileAndPath(TvPlayParcelUpdate item) {

        List<String> playURLs = Arrays.asList(getVideoUrls(item.getUrlMap()));
        String uri = AppConfig2.getStoragePath() + "/RRMJ/cache/" + item.getSeasonId() + ".concat";
        FileUtils.saveConcatFile(uri, playURLs, null);

        return uri;
    }


    /**
     * Creates the small-screen controller with a 5000 ms hide timeout, attaches it to the player,
     * shows it and passes both controllers to the danmaku controller.
     */
    final void setSmallScreenController(TvPlayParcelUpdate item) {
        mSmallscreenController = new SmallscreenController(mActivity, mVideoView, mActivity, item, this);
        mSmallscreenController.setHideNavigationBar(false);
        mSmallscreenController.setTimeoutInvisible(5000);
        mSmallscreenController.setShowBottomPos(showBottomPos);
        mVideoView.setMediaController(mSmallscreenController);
        mSmallscreenController.show();
        if (mDanmuControl != null) {
            mDanmuControl.setControllers(mSmallscreenController, mFullscreenController);
        }
    }

    /**
     * Creates the full-screen controller with a 5000 ms timeout and, through the handler, seeks to
     * the stored position after the current message. It also creates the small controller if
     * missing, which attaches the small one to the player, so callers such as prePlay and
     * fullScreenClick attach the full-screen controller after this returns.
     */
    final void setFullscreenController(TvPlayParcelUpdate item) {
        mFullscreenController = new TVPlayMediaController(mActivity, mVideoView, mActivity, item, this);
        mFullscreenController.appPageBuilder = appPageBuilder;
        mFullscreenController.setTimeout(5000);
        mFullscreenController.setFileName(fileName);

        mHandler.post(new Runnable() {
            public void run() {
                mVideoView.seekTo(getPlayRecord());
            }
        });

        if (mSmallscreenController == null) {
            setSmallScreenController(item);
        } else {
            mSmallscreenController.setCurrentTVPlayParcel(item);
        }
        if (mDanmuControl != null) {
            mDanmuControl.setControllers(mSmallscreenController, mFullscreenController);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isOnFullscreen) {
                RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mVideoView.setLayoutParams(playerParams);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isOnFullscreen) {
                RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(CApplication.screenWidth, (int) DisplayUtils.dip2px(mActivity, 200));
                mVideoView.setLayoutParams(playerParams);
            }
        }
        super.onConfigurationChanged(newConfig);
        long endTime = mVideoView.getCurrentPosition();

        if (endTime >= startTime)
            totalTime = endTime - startTime + totalTime;
        startTime = endTime;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mVideoView != null) {
            mVideoView.seekTo(getPlayRecord());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        pausePlayer();
        if (mDanmuControl != null) {
            mDanmuControl.pauseDanmaku();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opening a recommended video pauses the current one and saves its position.
     */
    public void onEventMainThread(ClickRecommendEvent event) {
        pausePlayer();
    }

    /**
     * Pauses only when videoId differs from the current id. mVideoID must parse as a long, and it
     * does from its initial "0".
     */
    public void updateFragment(long videoId) {
        if (videoId != Long.valueOf(mVideoID)) {
            pausePlayer();
        }
    }

    /**
     * Watched time grows only while the player was actually playing, and the play record is saved
     * on every call but those after the video has ended, whose record stays at 0. If the position
     * moved back (end < start), that interval is dropped rather than subtracted.
     */
    public void pausePlayer() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            long endTime = mVideoView.getCurrentPosition();
            if (endTime >= startTime)
                totalTime = endTime - startTime + totalTime;
            startTime = endTime;
        }
        if (mDanmuControl != null) {
            mDanmuControl.pauseDanmaku();
        }

        // The turnOfCompleted branch saves 10 ms, not the current position, and clears the flag so
        // that happens only once. savePlayRecord also reports and clears totalTime, so time is
        // reported only on pauses that save a record.
        toPlay = 1;
        if (turnOfCompleted) {
            savePlayRecord(10);
            turnOfCompleted = false;

        } else if (!isFinish) {
            savePlayRecord(mVideoView.getCurrentPosition());

        }
    }

    @Override
    public void onDestroy() {
        // Releases the danmaku view, cancels its task and timer and the danmaku requests,
        // unregisters every receiver added in registerBoradcastReceiver, removes the touch
        // listener, cancels tagged Volley requests and each PlayUrlTask, and stops playback.
        // Android throws IllegalArgumentException when unregistering a receiver that was never
        // registered, so registration and this list must stay in step.
        super.onDestroy();
        if (mDanmuControl != null) {
            if (mDanmuControl.danmakuView != null) {
                mDanmuControl.danmakuView.release();
                mDanmuControl.danmakuView = null;
            }
            if (mDanmuControl.danmakuTask != null) {
                mDanmuControl.danmakuTask.cancel();
            }
            mDanmuControl.danmakuTimer.cancel();
            CApplication.getInstance().cancelPendingRequests((Object) "GetDanmaku");
            CApplication.getInstance().cancelPendingRequests((Object) "TimerGetDanmaku");
            CApplication.getInstance().cancelPendingRequests((Object) "SendDanmaku");
            mDanmuControl = null;
        }
        if (screenListener != null) {
            screenListener.context.unregisterReceiver(screenListener.screenReceiver);
            screenListener = null;
        }
        mActivity.unregisterReceiver(MyBroadcastReceiver);
        mActivity.unregisterReceiver(BatteryBroadcastReceiver);
        mActivity.unregisterReceiver(NetWorkReceiver);

        mActivity.unregisterReceiver(ScreenBroadcastReceiver);
        ((BaseActivity) getActivity()).unRegisterMyTouchListener(mTouchListener);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_TVPLAY_UPLOAD);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_TVPLAY_QUALITY);
        CApplication.getInstance().cancelPendingRequests((Object) "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        CApplication.getInstance().cancelPendingRequests((Object) "UNFocus_uper_task");
        for (PlayUrlTask task : videoFindPlayUrlTaskList) {
            if (task != null)
                task.cancel();
        }
        if (mVideoView != null)
            mVideoView.stopPlayback();
    }

    /**
     * Registers four receivers on the activity: a custom "Send-MC-From" action, battery changes,
     * screen off and connectivity changes. It also registers a ScreenListener for screen on,
     * screen off and user present. Called from onCreate, so mActivity must be set by then.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("Send-MC-From");
        mActivity.registerReceiver(MyBroadcastReceiver, myIntentFilter);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mActivity.registerReceiver(BatteryBroadcastReceiver, intentFilter);
        IntentFilter intentScreenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        mActivity.registerReceiver(ScreenBroadcastReceiver, intentScreenFilter);
        IntentFilter netIntentFilter = new IntentFilter();
        netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(NetWorkReceiver, netIntentFilter);

        screenListener = new ScreenListener(mActivity);
        screenListener.screenStateListener = new ScreenStateListener(this);
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenListener.context.registerReceiver(screenListener.screenReceiver, screenStateFilter);
        PowerManager pm = (PowerManager) screenListener.context.getSystemService(Context.POWER_SERVICE);
        pm.isScreenOn();
    }

    private void canNotListener() {
        ll_comment.setClickable(false);
        ll_like.setClickable(false);
        ll_download.setClickable(false);
        ll_share.setClickable(false);
    }

    /**
     * Called when a video ends. If getContinueVideoID finds a next video, it shows the countdown:
     * the end view in full screen, the continue panel in small screen. It schedules VIDEO_CONTINUE
     * and prefetches that video's URL. With no candidate it hides both panels, leaves full screen
     * and shows the final end panel.
     */
    final void continuePlay() {
        long videoId = getContinueVideoID();
        if (videoId != -1) {
            tv_end_file_name.setText(tvPlayParcel.getTitle());
            pauseContinue = false;
            if (isOnFullscreen) {
                rl_parent_continue.setVisibility(View.GONE);
                showUgcPlayEndView();
            } else {
                tv_continue_next.setText(continueTittle);
                il_ugc_end_view.setVisibility(View.GONE);
                rl_parent_continue.setVisibility(View.VISIBLE);
                showProgress = vdieo_progressbar;
                startContinueCountdown();
            }
            // The countdown thread takes 101 steps of 50 ms, about 5050 ms, so the switch at 5200
            // ms fires just after the bar fills.
            Message msg = new Message();
            msg.what = VIDEO_CONTINUE;
            msg.obj = videoId;
            mHandler.sendMessageDelayed(msg, 5200);
            // isContinue makes the next GoFindPlayURLEvent play the prefetched nextTvPlayParcel
            // instead of requesting again.
            isContinue = true;
            isRefresh = true;
            continueFindURL(videoId + "", currentQuality);
        } else {
            rl_parent_continue.setVisibility(View.GONE);
            il_ugc_end_view.setVisibility(View.GONE);
            if (isOnFullscreen)
                backClick();
            rl_parent_end.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Countdown for the continue panel: it sets the progress bar in showProgress from 0 to 100,
     * sleeping 50 ms per step, on a worker thread. ProgressBar accepts setProgress from a non-UI
     * thread. An interrupt ends the loop.
     */
    Runnable able = new Runnable() {
        public void run() {
            for (int i = 0; i <= 100; ++i) {
                showProgress.setProgress(i);
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };

    /**
     * Only one countdown runs at a time: startContinueCountdown interrupts the previous thread
     * before starting a new one on the same Runnable.
     */
    private Thread continueThread;

    private void startContinueCountdown() {
        if (continueThread != null) {
            continueThread.interrupt();
        }
        continueThread = new Thread(able);
        continueThread.start();
    }

    /**
     * Returns -1 unless mobile data is allowed or NetworkUtil reports network type 2. It first
     * returns the item after the current one in the video list. If the current item is last or
     * absent, it returns the first recommendation that is not the current video and has no play
     * record. Example: list ids [5, 8, 9] with current "8" gives 9; current "9" falls through to
     * the recommendations. continueTittle is set to the chosen title.
     */
    private long getContinueVideoID() {
        if (AppConfig2.isMobileDataAllowed() || NetworkUtil.getCurrentNetworkType(mActivity) == 2) {
            if (subjectDetailView != null && subjectDetailView.getVideos() != null && subjectDetailView.getVideos().size() > 0) {
                for (int i = 0; i < subjectDetailView.getVideos().size(); ++i) {
                    if (mVideoID.equals(subjectDetailView.getVideos().get(i).getId() + "")) {
                        if (i != subjectDetailView.getVideos().size() - 1) {
                            continueTittle = subjectDetailView.getVideos().get(i + 1).getTitle();
                            return subjectDetailView.getVideos().get(i + 1).getId();
                        }
                    }

                }
            }
            if (recommentViewParcels != null && recommentViewParcels.size() > 0) {
                for (RecommentViewParcel recommend : recommentViewParcels) {
                    if (mVideoID.equals(recommend.getId() + "")) {
                        continue;
                    }
                    if (getVideoIsInHistory(recommend.getId())) {
                        continue;
                    } else {
                        continueTittle = recommend.getTitle();
                        return recommend.getId();
                    }
                }
            }
        }
        return -1;
    }

    private void pauseContinue() {
        // Removing the message stops the scheduled switch. The able thread is interrupted so the
        // bar stays reset.
        mHandler.removeMessages(VIDEO_CONTINUE);
        pauseContinue = true;
        if (continueThread != null) {
            continueThread.interrupt();
        }
        // showProgress is null until the first countdown has started.
        if (showProgress != null) {
            showProgress.setProgress(0);
        }
    }

    /**
     * Hides both continue panels. If the detail has an author, it also reposts the detail to
     * refresh the action row, marks turnOfCompleted so the next pause saves 10 ms, and removes a
     * pending switch. Without an author, a scheduled VIDEO_CONTINUE message is left in place.
     */
    final void cancelContinue() {
        if (rl_parent_continue != null)
            rl_parent_continue.setVisibility(View.GONE);
        if (il_ugc_end_view != null)
            il_ugc_end_view.setVisibility(View.GONE);
        if (mUserVideoParcel != null) {
            if (mUserVideoParcel.getVideoDetailView().getAuthor() != null) {
                VideoDetailTopChangeEvent videoDetailTopChangeEvent = new VideoDetailTopChangeEvent();
                videoDetailTopChangeEvent.setUserVideoParcel(mUserVideoParcel);
                EventBus.getDefault().post(videoDetailTopChangeEvent);
                turnOfCompleted = true;
                mHandler.removeMessages(VIDEO_CONTINUE);
            }
        }
    }

    /**
     * A video counts as watched when any PlayingRecord has its id as the episode id, which goPlay
     * stores for continued videos.
     */
    private boolean getVideoIsInHistory(long id) {
        List<PlayingRecord> dataSupports = DataSupport.where("episodeSid = ? ", String.valueOf(id)).find(PlayingRecord.class);
        return dataSupports != null && dataSupports.size() > 0;
    }

    /**
     * Size label for the current quality, set by the GoFindPlayURLEvent handler. When it is null
     * or empty, the mobile notice shows a generic message instead.
     */
    private String fileSize;

    /**
     * Returns true when playback may start: for a local file, when NetworkUtil reports a type
     * other than 1, or when mobile data is allowed. Otherwise it hides the spinner, shows the
     * mobile panel with the size label, installs a continue button that carries playAlways, pauses
     * the player (which also saves the position) and returns false.
     */
    final boolean setOnMobileNetNotice(Context context, boolean playAlways) {
        boolean tag = false;
        if (tvResouceIsFromLocal) {
            tag = true;
        } else {
            if (NetworkUtil.getCurrentNetworkType(context) == 1 && !AppConfig2.isMobileDataAllowed()) {
                pbarSmall.setVisibility(View.GONE);
                rl_parent_mobile.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(fileSize)) {
                    tv_4g_tittle.setText(getString(R.string.cant_play_4g));
                } else {
                    tv_4g_tittle.setText(getString(R.string.cant_play_mobile) + this.fileSize);
                }
                tv_4g_continue.setText("继续播放");
                tv_4g_continue.setOnClickListener(new MobileContinueClickListener(this, playAlways));
                pausePlayer();
                tag = false;
            } else {
                tag = true;
            }
        }
        return tag;
    }

    /**
     * Attaches the controller for the current screen mode to the player, creating it if needed,
     * then starts playback and resumes the danmaku. It uses tvPlayParcel, so it needs a parcel set
     * by goPlay or restored state.
     */
    final void prePlay() {
        if (isOnFullscreen) {
            if (mFullscreenController == null) {
                setFullscreenController(tvPlayParcel);
            } else {
                mFullscreenController.hide();
                mFullscreenController.setCurrentTVPlayParcel(tvPlayParcel);
            }
            mVideoView.setMediaController(mFullscreenController);
        } else {
            il_ugc_end_view.setVisibility(View.GONE);
            if (mSmallscreenController == null) {
                setSmallScreenController(tvPlayParcel);
            } else {
                mSmallscreenController.setCurrentTVPlayParcel(tvPlayParcel);
            }
            mVideoView.setMediaController(mSmallscreenController);
        }
        mVideoView.start();
        if (mDanmuControl != null) {
            mDanmuControl.resumeDanmaku();
        }
    }

    /**
     * Saves playtime as the stored position and reports watched time in whole seconds, which is
     * totalTime divided by 1000. Example: 45600 ms gives 45, so recordPlay is called (above 30)
     * and an ActionEvent is sent with "id,45"; 30999 ms gives 30 and skips recordPlay. totalTime
     * is reset so each interval is reported once. With no parcel, nothing happens and totalTime is
     * kept.
     */
    final void savePlayRecord(long playtime) {
        if (tvPlayParcel != null) {
            PlayRecordUtil.save(playtime, tvPlayParcel, tvPlayParcel.getHeadurl());
            Map<String, String> videoDuration = new HashMap<String, String>();
            videoDuration.put("videoDuration", (totalTime / 1000) + "");
            videoDuration.put("videoId", mVideoID + "");
            System.currentTimeMillis();
            StatsTracker.flush();

            if ((totalTime / 1000) > 30) {
                CApplication.recordPlay((mVideoID + ""), ((totalTime / 1000) + ""), (System.currentTimeMillis() / 1000 + ""), "video");
            }

            if (totalTime > 0)
                ActionEventReporter.report(new ActionEvent(4L, mVideoID + "," + totalTime / 1000));
            totalTime = 0;
        }
    }

    /**
     * Returns 0 when nothing is playing, the stored seek position of the first record for the
     * parcel's episode id, or 10 ms when that episode has no record.
     */
    final long getPlayRecord() {
        long time = 10L;
        if (tvPlayParcel == null) {
            time = 0L;
        } else {
            List<PlayingRecord> dataSupports = DataSupport.where("episodeSid = ? ", tvPlayParcel.getEpisodeSid()).find(PlayingRecord.class);
            if (dataSupports != null && dataSupports.size() > 0) {
                time = dataSupports.get(0).getSeekToPosition();
            }
        }
        return time;
    }

    /**
     * Prefetches the next video's play URL while the countdown runs. The request is tagged with
     * TAG plus that video's id, and its result goes to ContinueFindUrlCallback.
     */
    private void continueFindURL(String videoId, String quality) {
        PlayUrlTask task = new PlayUrlTask(mActivity, mHandler, TAG + videoId, new ContinueFindUrlCallback(this), ApiParams.getPlayUrlParams(videoId, quality), true);
        task.execute();
        videoFindPlayUrlTaskList.add(task);
    }

    /**
     * Requests the play URL for mVideoID at the given quality and passes realSize to the callback.
     * Before that it resets toPlay and turnOfCompleted, shows the spinner and pauses the player.
     * It does nothing until a video detail has arrived.
     */
    private void findPlayURL(String videoId, String quality, String realSize) {
        if (mUserVideoParcel == null)
            return;
        toPlay = 1;
        turnOfCompleted = false;
        showControllerProgressBar(true);
        mVideoView.pause();
        PlayUrlTask task = new PlayUrlTask(mActivity, mHandler, TAG + mVideoID, new FindPlayUrlCallback(this, realSize), ApiParams.getPlayUrlParams(mVideoID, quality), true);
        task.execute();
        videoFindPlayUrlTaskList.add(task);
    }

    /**
     * Toggles the loading spinner. In small-screen mode it also hides the end view.
     */
    final void showControllerProgressBar(boolean isShow) {
        if (isOnFullscreen) {
            if (isShow) {
                pbarSmall.setVisibility(View.VISIBLE);
            } else {
                pbarSmall.setVisibility(View.GONE);
            }
        } else {
            il_ugc_end_view.setVisibility(View.GONE);
            if (isShow) {
                pbarSmall.setVisibility(View.VISIBLE);
            } else {
                pbarSmall.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void backClick() {
        il_ugc_end_view.setVisibility(View.GONE);
        ((VideoDetailActivity) mActivity).goSmallScreen();
        fullScreenChange(false);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mSmallscreenController == null) {
            setSmallScreenController(tvPlayParcel);
        } else {
            mSmallscreenController.setCurrentTVPlayParcel(tvPlayParcel);
        }
        mVideoView.setMediaController(mSmallscreenController);
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(CApplication.screenWidth, (int) DisplayUtils.dip2px(mActivity, 200));
        mVideoView.setLayoutParams(playerParams);
        mVideoView.requestFocus();
        isOnFullscreen = false;
        if (mDanmuControl != null) {
            mDanmuControl.updateScreenState(isFirstIn, isFinish, isOnFullscreen);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_boolean", isOnFullscreen);
        outState.putBoolean("key_boolean_three", true);
        outState.putParcelable("key_parcel", tvPlayParcel);
        outState.putBoolean("key_boolean_one", isFirstIn);
        outState.putBoolean("key_boolean_two", isFinish);
    }

    @Override
    public void fullScreenClick() {
        ((VideoDetailActivity) mActivity).goFullScreen();
        fullScreenChange(true);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (mFullscreenController == null) {
            setFullscreenController(tvPlayParcel);
        } else {
            mFullscreenController.hide();
            mFullscreenController.setCurrentTVPlayParcel(tvPlayParcel);
        }
        mVideoView.setMediaController(mFullscreenController);
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoView.setLayoutParams(playerParams);
        mVideoView.requestFocus();
        isOnFullscreen = true;
        if (mDanmuControl != null) {
            mDanmuControl.updateScreenState(isFirstIn, isFinish, isOnFullscreen);
        }
    }

    /**
     * Adds or removes FLAG_FULLSCREEN through the window attributes together with
     * FLAG_LAYOUT_NO_LIMITS, and reports a different action event for entering and for leaving.
     */
    private void fullScreenChange(boolean isFullscreen) {
        if (isFullscreen) {
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ActionEventReporter.report(new ActionEvent(5000029L, mVideoID));
        } else {
            ActionEventReporter.report(new ActionEvent(5000030L, mVideoID));
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_comment:
                if (mUserVideoParcel != null) {
                    if (mUserVideoParcel != null) {
                        pauseContinue();
                        ActionEventReporter.report(new ActionEvent(5000006L, mVideoID));
                        // The comment button only reports and posts a scroll event; the list that
                        // handles it is not part of this fragment.
                        ListScrrollEvent event = new ListScrrollEvent(true);
                        EventBus.getDefault().post(event);

                    }
                }


                break;
            case R.id.ll_like:
                pauseContinue();
                // Logged-out users go to login. Logged-in users toggle the favorite from the
                // detail's current isFavorite value: a favorite is cancelled, otherwise it is
                // added.
                if (!isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                } else {

                    if (mUserVideoParcel != null) {
                        if (mUserVideoParcel.getVideoDetailView().isFavorite()) {
                            CancelFavoriteTask task = new CancelFavoriteTask(mActivity, mHandler, "VideoDetailVOLLEY_TAG_TWO", new CancelFavoriteCallback(this), ApiParams.getCancelFavoriteParams(UserSession.getInstance().token, mVideoID + ""));
                            task.url = ApiUrls.getCancelFavoriteUrl();
                            task.execute();
                        } else {
                            AddFavoriteTask task = new AddFavoriteTask(mActivity, mHandler, "VideoDetailVOLLEY_TAG_THREE", new AddFavoriteCallback(this), ApiParams.getAddFavoriteParams(UserSession.getInstance().token, mVideoID + ""));
                            task.url = ApiUrls.getAddFavoriteUrl();
                            task.execute();
                        }
                    }
                }
                break;
            case R.id.ll_download:
                if (mUserVideoParcel != null) {
                    pauseContinue();
                    ActionEventReporter.report(new ActionEvent(5000009L, mUserVideoParcel.getVideoDetailView().getId() + ""));
                    // The event this posts comes back to this fragment's DownloadUperVideoEvent
                    // handler, which opens the download dialog.
                    DownloadUperVideoEvent downloadUperVideoEvent = new DownloadUperVideoEvent();
                    downloadUperVideoEvent.setImg(mUserVideoParcel.getVideoDetailView().getCover());
                    EventBus.getDefault().post(downloadUperVideoEvent);
                }
                break;
            case R.id.ll_share:
                if (mUserVideoParcel != null) {

                    ActionEventReporter.report(new ActionEvent(5000008L, mVideoID));
                    // Builds the share text from the brief, with all whitespace removed. A brief
                    // of 100 characters or fewer is used whole. A longer brief keeps its first 70
                    // characters, plus the tail from the first "From" when there is one, or an
                    // ellipsis otherwise. Example: a 150-character brief without "From" keeps 70
                    // characters and ends with the ellipsis and fixed suffix.
                    String descTem = mUserVideoParcel.getVideoDetailView().getBrief();
                    endStrLength = descTem.length();
                    if (descTem.contains("From")) {
                        String finalStr = descTem.substring(descTem.indexOf("From"), descTem.length());
                        if (descTem.length() > 100) {
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else {
                                if (endStrLength > 27 + finalStr.length())
                                    endStrLength = endStrLength - (27 + finalStr.length());
                            }
                            cutFinalStr = "#示例影音#" + descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", "") + finalStr + " - @示例影音app |播放:";
                        } else {
                            cutFinalStr = "#示例影音#" + descTem.replaceAll("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    } else {
                        if (descTem.length() > 100) {
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else {
                                if (endStrLength > 27)
                                    endStrLength = endStrLength - 27;
                            }
                            cutFinalStr = "#示例影音#" + descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", "") + "…@示例影音app |播放:";
                        } else {
                            cutFinalStr = "#示例影音#" + descTem.replaceAll("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    }
                    if (endStrLength > 100)
                        endStrLength = 70;
                    if (mUserVideoParcel != null) {

                        // The share body is the first endStrLength characters of the brief with
                        // whitespace removed: the whole brief when it has 100 characters or fewer,
                        // otherwise 70. Example: an 80-character brief is shared whole.
                        ShareClickListener returnShare = new ShareClickListener(mActivity, mUserVideoParcel.getVideoDetailView().getTitle() + " | 示例影音", descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", ""), ApiUrls.getVideoShareUrl(mUserVideoParcel.getVideoDetailView().getId()), (mUserVideoParcel.getVideoDetailView().getCover() == null ? "" : mUserVideoParcel.getVideoDetailView().getCover()), cutFinalStr);
                        returnShare.shareType = 7;
                        returnShare.shareId = mUserVideoParcel.getVideoDetailView().getId() + "";
                        returnShare.onClick(null);
                        Map<String, String> videoDuration = new HashMap<String, String>();
                        videoDuration.put("videoId", mUserVideoParcel.getVideoDetailView().getId() + "");
                        videoDuration.put("KEY_CLIENT", "Android");
                        System.currentTimeMillis();
                        StatsTracker.flush();
                    }
                }
                break;

            // Cancels auto-continue and closes the screen.
            case R.id.video_back_continue:
                cancelContinue();
                mActivity.finish();
                break;
            case R.id.video_end_cancel:
                ActionEventReporter.report(new ActionEvent(5000004L, mVideoID + ""));
                cancelContinue();
                break;
            case R.id.video_end_restart:
            case R.id.tv_video_end:
                onRestartListener.onClick(null);
                break;
            // Skips the countdown: cancelContinue clears any scheduled switch, then the switch
            // message is sent at once with a freshly chosen next id.
            case R.id.rl_continue:
                cancelContinue();
                Message msg = new Message();
                msg.what = VIDEO_CONTINUE;
                msg.obj = getContinueVideoID();
                mHandler.sendMessage(msg);
                break;
            case R.id.im_end_top_back:
                pauseContinue();
                backClick();
                break;
            // Builds the same text as the share button but shares directly from the end view,
            // without the statistics steps.
            case R.id.iv_share_ugc_end_view:
                pauseContinue();
                if (mUserVideoParcel != null) {

                    String descTem = mUserVideoParcel.getVideoDetailView().getBrief();
                    endStrLength = descTem.length();
                    if (descTem.contains("From")) {
                        String finalStr = descTem.substring(descTem.indexOf("From"), descTem.length());
                        if (descTem.length() > 100) {
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else {
                                if (endStrLength > 27 + finalStr.length())
                                    endStrLength = endStrLength - (27 + finalStr.length());
                            }
                            cutFinalStr = "#示例影音#" + descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", "") + finalStr + " - @示例影音app |播放:";
                        } else {
                            cutFinalStr = "#示例影音#" + descTem.replaceAll("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    } else {
                        if (descTem.length() > 100) {
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else {
                                if (endStrLength > 27)
                                    endStrLength = endStrLength - 27;
                            }
                            cutFinalStr = "#示例影音#" + descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", "") + "…@示例影音app |播放:";
                        } else {
                            cutFinalStr = "#示例影音#" + descTem.replaceAll("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    }
                    if (endStrLength > 100)
                        endStrLength = 70;
                    if (mUserVideoParcel != null) {

                        ShareClickListener returnShare = new ShareClickListener(mActivity, mUserVideoParcel.getVideoDetailView().getTitle() + " | 示例影音", descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", ""), ApiUrls.getVideoShareUrl(mUserVideoParcel.getVideoDetailView().getId()), (mUserVideoParcel.getVideoDetailView().getCover() == null ? "" : mUserVideoParcel.getVideoDetailView().getCover()), cutFinalStr);
                        returnShare.shareType = 7;
                        returnShare.shareId = mUserVideoParcel.getVideoDetailView().getId() + "";
                        returnShare.directShare = true;
                        returnShare.onClick(null);
                    }
                }

                break;


            default:
                break;
        }
    }

    @Override
    public void danmuHide(boolean hide) {
        if (mDanmakuView != null) {
            AppConfig2.setDanmuHidden(hide);
            if (!hide && mDanmuControl != null) {
                mDanmuControl.showDanmaku();
            } else {
                ActionEventReporter.report(new ActionEvent(5000033L, String.valueOf(mVideoID)));
                if (mDanmuControl != null) {
                    mDanmuControl.hideDanmaku();
                }
            }

        }

    }

    @Override
    public void sendDanmu() {
        if (isLogin()) {
            if (UserSession.getInstance().isShutUp) {
                AlertDialogUtils.createShutupDialog(mActivity, UserSession.getInstance().shutupReason);
            }else if (Tools.isSpeicalUser(UserSession.getInstance().userGroup)) {
                mVideoView.pause();
                if (mDanmuControl != null) {
                    mDanmuControl.prepareToSend();
                    mDanmuControl.showSendDialog();
                }
            } else if (Tools.isLevelAbove2(UserSession.getInstance().level)) {
                AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg03), 1);
            } else {
                mVideoView.pause();
                if (mDanmuControl != null) {
                    mDanmuControl.prepareToSend();
                    mDanmuControl.showSendDialog();
                }
            }
        } else {
            loginActivity();
        }
    }

    /**
     * Toggles the danmaku from its visible state and swaps the button icon to match.
     */
    public void showDanmuListener(ImageButton btnShowDanmu) {
        if (mDanmakuView.isShown() && mDanmuControl != null) {
            mDanmuControl.hideDanmaku();
            btnShowDanmu.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_close));
        } else {
            if (mDanmuControl != null) {
                mDanmuControl.showDanmaku();
            }
            btnShowDanmu.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_on));
        }
    }

    @Override
    public void finishClick() {
        il_ugc_end_view.setVisibility(View.GONE);
        mActivity.finish();
    }

 


    /**
     * Any existing file is deleted and recreated, with parent folders made first, then the bitmap
     * is written as JPEG at quality 100. The stream is flushed only when compression succeeds and
     * is always closed. Errors while writing are printed; errors from createNewFile are thrown to
     * the caller.
     */
    private void saveBitmap(Bitmap bm, String picName) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory() + "/RRMJ/download/" + picName);
        if (f.exists()) {
            f.delete();
        }
        if (!f.exists()) {
            File file = new File(f.getParent());
            file.mkdirs();
            f.createNewFile();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLocked(boolean isLock) {
        ((VideoDetailActivity) mActivity).isLocked = isLock;
    }

    @Override
    public void count(int hours) {
        ActionEventReporter.report(new ActionEvent(5000031L, String.valueOf(mUserVideoParcel.getId())));
    }

    @Override
    public void qualityLow() {
        if (!TextUtils.isEmpty(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality())) {
            if (!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("low")) {
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "low";
                savePlayRecord(mVideoView.getCurrentPosition());
                findPlayURL(mVideoID, currentQuality, "");
            } else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            }
        } else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    @Override
    public void qualityHigh() {
        if (!TextUtils.isEmpty(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality())) {
            if (!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("high")) {
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "high";
                savePlayRecord(mVideoView.getCurrentPosition());
                findPlayURL(mVideoID, currentQuality, "");
            } else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            }
        } else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    @Override
    public void qualitySuper() {
        if (!TextUtils.isEmpty(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality())) {
            if (!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("super")) {
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "super";
                savePlayRecord(mVideoView.getCurrentPosition());
                findPlayURL(mVideoID, currentQuality, "");
            } else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            }
        } else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    @Override
    public void qualityReal() {
        // Unlike the other quality switches, this one shows no toast and does not save the
        // position before requesting the URL.
        if (!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("yuanhua")) {
            currentQuality = "yuanhua";
            findPlayURL(mVideoID, currentQuality, "");
        }
    }

    @Override
    public void download(int videoSourceId, String videoQuality) {
    }

    @Override
    public ShareContent getShareDate(SHARE_MEDIA share_media) {
        ShareContent shareContent = new ShareContent();
        if (mVideoView != null) {

            Bitmap bm = mVideoView.getCurrentFrame();
            if (bm == null) {
                return null;
            }
            try {
                saveBitmap(bm, "a.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String descTem = mUserVideoParcel.getVideoDetailView().getBrief();
        endStrLength = descTem.length();
        if (descTem.contains("From")) {
            String finalStr = descTem.substring(descTem.indexOf("From"), descTem.length());
            if (descTem.length() > 100) {
                if (endStrLength > 100) {
                    endStrLength = 70;
                } else {
                    if (endStrLength > 27 + finalStr.length())
                        endStrLength = endStrLength - (27 + finalStr.length());
                }
                cutFinalStr = "#示例影音#" + descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", "") + finalStr + " - @示例影音app |播放:";
            } else {
                cutFinalStr = "#示例影音#" + descTem.replaceAll("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
            }
        } else {
            if (descTem.length() > 100) {
                if (endStrLength > 100) {
                    endStrLength = 70;
                } else {
                    if (endStrLength > 27)
                        endStrLength = endStrLength - 27;
                }
                cutFinalStr = "#示例影音#" + descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", "") + "…@示例影音app |播放:";
            } else {
                cutFinalStr = "#示例影音#" + descTem.replaceAll("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
            }
        }
        if (endStrLength > 100)
            endStrLength = 70;

        // For SINA the fully decorated text goes in the title with empty content; other platforms
        // get the video title with a suffix and the trimmed brief.
        if (share_media.equals(SHARE_MEDIA.SINA)) {
            shareContent.content = "";
            shareContent.title = cutFinalStr;
        } else {
            shareContent.title = mUserVideoParcel.getVideoDetailView().getTitle() + " | 示例影音";
            shareContent.content = descTem.substring(0, endStrLength).replaceAll("\\s*|\t|\r|\n", "");
        }
        shareContent.imagePath = Environment.getExternalStorageDirectory() + "/RRMJ/download/" + "a.jpg";
        bit = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/RRMJ/download/" + "a.jpg");
        // The season id is parsed as a long. goPlay sets it to the video id for continued videos,
        // so it must stay numeric.
        shareContent.url = ApiUrls.getVideoShareUrl(Long.valueOf(tvPlayParcel.getSeasonId()));
        shareContent.bitmap = bit;

        return shareContent;
    }

    @Override
    public void showSuccess(String result) {
        ToastUtils.showShort(mActivity, "分享成功");
        recordShareBehavior(2);
        onShareSuccess();
    }

    @Override
    public void showFailedError(String errMsg) {
        ToastUtils.showShort(mActivity, "分享失败");
        onShareFailure();
    }


    @Override
    public void share(int type) {
        switch (type) {
            case 0:
                sharePresenter.share(SHARE_MEDIA.QZONE);
                break;
            case 1:
                sharePresenter.share(SHARE_MEDIA.SINA);
                break;
            case 2:
                sharePresenter.share(SHARE_MEDIA.WEIXIN);
                break;
            case 3:
                sharePresenter.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 4:
                ClipboardManager tcm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                tcm.setText(ApiUrls.getVideoShareUrl(Long.valueOf(tvPlayParcel.getSeasonId())));
                ToastUtils.showShort(mActivity, "已成功复制链接!");
                onShareSuccess();
                break;
            case 5:
                sharePresenter.share(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    /**
     * Sent only when a token exists. The request uses the tag onDestroy cancels; videoType is not
     * part of the request.
     */
    private void recordShareBehavior(int videoType) {
        if (!TextUtils.isEmpty(UserSession.getInstance().token)) {
            String url = ApiUrls.getRecordShareUrl();
            ShareBehaviorCallback shareBehaviorCallback = new ShareBehaviorCallback(this, mActivity);
            ShareBehaviorErrorListener shareBehaviorErrorListener = new ShareBehaviorErrorListener(this, mActivity);
            ApiRequest request = new ApiRequest(mActivity, url, ApiParams.getTokenParams(UserSession.getInstance().token), shareBehaviorCallback, shareBehaviorErrorListener);
            CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        }
    }


    /**
     * Shows the full-screen controller again after a share attempt, if one exists.
     */
    public void onShareSuccess() {
        if (mFullscreenController != null) {
            mFullscreenController.show();
        }
    }

    public void onShareFailure() {
        if (mFullscreenController != null) {
            mFullscreenController.show();
        }
    }

    /**
     * Full-screen end view: shows the next title and runs the countdown on this view's own
     * progress bar.
     */
    public void showUgcPlayEndView() {
        il_ugc_end_view.setVisibility(View.VISIBLE);
        tv_continue_full_next.setText(continueTittle);
        showProgress = progressBar;
        startContinueCountdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc:
            case R.id.tv_ok:
                if (TextUtils.isEmpty(UserSession.getInstance().token)) {
                    ActivityUtils.goLoginActivityWithRequestCode(mActivity, 2);
                } else {
                    ActivityUtils.goMyLevelActivity(mActivity);
                }
                break;
            case R.id.video_back:
                finishClick();
                break;
            default:
                break;
        }

    }

}
