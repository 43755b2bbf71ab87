/*
 * Drives the lower half of a video detail screen: a sticky-header RecyclerView filled through an
 * MVCHelper from mDataSource, plus a comment input bar. The current video id comes first from the
 * fragment arguments and is then replaced by updateFragment or by the EventBus handlers, each of
 * which sets type_refush to the trigger kind before calling mMVCHelper.refresh(). mUserVideoParcel
 * is the shared detail model: the focus, subscribe and reward handlers edit it in place and push
 * it back with mRecyclerAdapter.updateData, and onResume forwards it to the top section as a
 * VideoDetailTopChangeEvent. Sending a comment checks login, the comment limit and blank text
 * before starting CommentPostTask, and onDestroy tears down the helper and cancels the tagged
 * pending requests.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.adapter.tv.VideoDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.RewardDialog;
import com.braneren.rrmj.society.eventbus.event.ClickRecommendEvent;
import com.braneren.rrmj.society.eventbus.event.GoRewardClickEvent;
import com.braneren.rrmj.society.eventbus.event.ListScrrollEvent;
import com.braneren.rrmj.society.eventbus.event.OnClickMoreVideoEvent;
import com.braneren.rrmj.society.eventbus.event.SubscribeGoSuccessEvent;
import com.braneren.rrmj.society.eventbus.event.UGCDetailContinuePlayEvent;
import com.braneren.rrmj.society.eventbus.event.UGCDetailUserFocusEvent;
import com.braneren.rrmj.society.eventbus.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.eventbus.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.network.task.UserFocusTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.parcel.RewardUserParcel;
import com.braneren.rrmj.society.parcel.UGCVideoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class VideoDetailBottomFragment extends BaseFragment {
    public static final int TYPE_COMMENT_COUNT = 8;
    public static final int TYPE_COMMENT_INPUT = 9;
    public static final int TYPE_COMMENT_LIST = 16;
    public static final int TYPE_FOCUS = 6;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_RECOMMEND_LIST = 7;
    public static final int TYPE_SUBJECT = 4;
    public static final int TYPE_TITLE_NUMS = 1;
    public static final int TYPE_UPER = 5;
    /**
     * Refresh triggers recorded in type_refush: PLAY for the first load in initViews, OTHER when a
     * recommend or more-video event switches the video, CONTINUE when updateFragment switches it.
     */
    private static final int TYPE_REFRESH_PLAY = 1024, TYPE_REFRESH_CONTINUE = 1026, TYPE_REFRESH_OTHER = 1025;
    private static final String TAG = "VideoDetailBottom";
    /**
     * Volley request tags that onDestroy cancels through CApplication.cancelPendingRequests.
     */
    private static final String UNFOCUS_TAG = "TVDetailInfo2Fragment_volley_unfocus";
    private static final String FOCUS_TAG = "TVDetailInfo2Fragment_volley_focus";
    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";
    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";
    long albumId;
    public CommentLayoutView commentLayoutView;
    String contentText;
    boolean isFormAlbum;
    SwipeRefreshLayout srl_refresh;
    int viewCount;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    com.shizhefei.mvc.MVCHelper<UGCVideoParcel> mMVCHelper;
    VideoDetailInfoRecycleAdapter mRecyclerAdapter;
    CommentParcel mReplyParcel;
    /**
     * Starts at 1024, the PLAY value; each refresh trigger overwrites it before calling
     * mMVCHelper.refresh().
     */
    int type_refush = 1024;
    /**
     * Id of the video shown; 0 until onCreate reads the arguments, and replaced on each video
     * switch.
     */
    long mVideoId = 0;
    private int VIDEO_TYPE = 2;
    /**
     * 是否是回复评论
     */
    boolean bReply = false;
    /**
     * 是否评论成功
     */
    boolean isCommentSuccess = false;
    private int commentSuccessCount = 0;
    /**
     * Detail model shared with the adapter; the handlers below mutate it and call updateData
     * instead of reloading.
     */
    public UGCVideoParcel mUserVideoParcel = new UGCVideoParcel();
    String requestId = "";
    int mCount = 0;
    private AppPage.RRAppPage.Builder appPageBuilder;
    public DataSource<UGCVideoParcel> mDataSource = new VideoDetailDataSource(this);
    /**
     * 触摸后的操作
     */
    private View.OnTouchListener myTouchListener = new CommentInputTouchListener(this);
    public TVDetailCommentRecycleAdapter.CommentClickListener mCommentClick = new DetailCommentClickListener(this);
    private TVDetailCommentRecycleAdapter.CommentLikeListener mLikeClick = new DetailCommentLikeListener(this);

    /**
     * Packs the video id under key_long, the album flag under key_boolean and the album id under
     * albumId; onCreate reads the same keys back, so both places must change together.
     */
    public static VideoDetailBottomFragment newInstance(long videoId, boolean isFormAlbum, long albumId) {
        VideoDetailBottomFragment commentTVDetailInfoExtraFragment = new VideoDetailBottomFragment();

        Bundle args = new Bundle();
        args.putLong("key_long", videoId);
        args.putBoolean("key_boolean", isFormAlbum);
        args.putLong("albumId", albumId);
        commentTVDetailInfoExtraFragment.setArguments(args);

        return commentTVDetailInfoExtraFragment;
    }

    /**
     * Switches to another video only when the id differs. Before initViews has created mMVCHelper
     * the new id is just stored, and the adapter and first refresh built in initViews pick it up;
     * afterwards a CONTINUE refresh reloads the list.
     */
    public void updateFragment(long id) {
        if (id != this.mVideoId) {
            this.mVideoId = id;
            if (mMVCHelper != null) {
                // Set before mMVCHelper.refresh() so anything that reads type_refush during that call
                // sees CONTINUE.
                type_refush = TYPE_REFRESH_CONTINUE;
                mMVCHelper.refresh();
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvdetail_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: video id 0, not from an album, album
        // id 0.
        if (getArguments() != null) {
            mVideoId = getArguments().getLong("key_long");
            isFormAlbum = getArguments().getBoolean("key_boolean", false);
            albumId = getArguments().getLong("albumId", 0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        commentLayoutView = (CommentLayoutView) findViewById(R.id.v_comment);
        commentLayoutView.setbCommunity(false);
        commentLayoutView.setBaseActivity(mActivity);
        // Touches on the input field go to CommentInputTouchListener, which holds a reference to
        // this fragment.
        commentLayoutView.getEditTextContent().setOnTouchListener(myTouchListener);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The pull-to-refresh gesture is turned off, but the layout is still handed to the adapter
        // and to MVCSwipeRefreshHelper below.
        srl_refresh.setEnabled(false);
        srl_refresh.setOnTouchListener(new RefreshTouchListener(this));
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives mVideoId only once here; later video switches reload through
        // mMVCHelper.refresh() instead of rebuilding the adapter.
        mRecyclerAdapter = new VideoDetailInfoRecycleAdapter(mActivity, mVideoId, getChildFragmentManager())
                .setAppPageBuilder(appPageBuilder)
                .setOnRecommendListClick(new RecommendListClickListener(this))
                .setOnAvatarClick(new AvatarClickListener())
                .setOnFocusClick(new FocusClickListener())
                .setOnGoRewardClick(new GoRewardClickListener())
                .setOnGoRewardListClick(new GoRewardListClickListener())
                .setOnCommentClickListener(mCommentClick)
                .setOnLikeClickListener(mLikeClick)
                .setSwipeRefreshLayout(srl_refresh)
                .setIsFormAlbum(isFormAlbum, albumId);


        mRecyclerView.setAdapter(mRecyclerAdapter);
        // The same decoration instance goes to the touch listener and to the data observer, since
        // both act on the headers it draws and caches.
        StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(mRecyclerAdapter);

        mRecyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(mRecyclerView, stickyRecyclerHeadersDecoration);
        touchListener.setOnHeaderClickListener(
                new StickyHeaderClickListener(this));
        mRecyclerView.addOnItemTouchListener(touchListener);
        mRecyclerView.setOnScrollListener(new ContentScrollListener(this));
        mRecyclerAdapter.registerAdapterDataObserver(new StickyHeaderDataObserver(this, stickyRecyclerHeadersDecoration));
        // The helper is fully wired before the first mMVCHelper.refresh() call below.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<UGCVideoParcel>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewCommentFactory());
        mMVCHelper.setAutoLoadMore(true);
        // Data source and adapter must both be set before refresh(), which loads from mDataSource
        // into mRecyclerAdapter; auto load more lets the helper fetch further pages as the list is
        // scrolled.
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mRecyclerAdapter);
        // Marks the initial load as PLAY right before the first refresh.
        type_refush = TYPE_REFRESH_PLAY;

        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the current detail to the top section every time the fragment resumes.
        setDetailValues();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onDestroy runs before initViews has created the helper.
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }

        // Drops in-flight requests by tag: the focus, unfocus and like tags, the comment post tag
        // used by CommentPostTask, the task tag used by FocusClickListener, and the recommend-list
        // and comment-adapter tags.
        CApplication.getInstance().cancelPendingRequests((Object) FOCUS_TAG);
        CApplication.getInstance().cancelPendingRequests((Object) UNFOCUS_TAG);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_TO_LIKE);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_TO_UNLIKE);
        CApplication.getInstance().cancelPendingRequests((Object) "VideoDetailBottomVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests((Object) "get_recomment_list_task");
        CApplication.getInstance().cancelPendingRequests((Object) "TVDetailCommentRecycleAdapter");
        CApplication.getInstance().cancelPendingRequests((Object) "UNFocus_uper_task");
    }

    /**
     * 通知顶部更新视频信息
     */
    private void setDetailValues() {
        // Does nothing when there is no model, no author, or the fragment is not attached;
        // getVideoDetailView() itself must be non-null for this check.
        if (mUserVideoParcel == null || mUserVideoParcel.getVideoDetailView().getAuthor() == null || !isAdded()) {
            return;
        }
        VideoDetailTopChangeEvent event = new VideoDetailTopChangeEvent();
        event.setUserVideoParcel(mUserVideoParcel);
        EventBus.getDefault().post(event);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * 更新数据
     *
     * @param clickRecommendEvent
     */
    public void onEventMainThread(ClickRecommendEvent clickRecommendEvent) {
        // Unlike updateFragment, this refreshes even when the id is unchanged, and it expects
        // initViews to have created mMVCHelper.
        mVideoId = clickRecommendEvent.getRecommentViewParcel().getId();
        type_refush = TYPE_REFRESH_OTHER;
        mMVCHelper.refresh();
    }

    /**
     * 点击更多视频，切换视频详情时，进行刷新数据
     *
     * @param onclickmorevideEvent
     */
    public void onEventMainThread(OnClickMoreVideoEvent onclickmorevideEvent) {
        // Same switch as the recommend event: new id, OTHER trigger, full refresh.
        mVideoId = onclickmorevideEvent.getId();
        type_refush = TYPE_REFRESH_OTHER;
        mMVCHelper.refresh();
    }

    /**
     * 列表滑动
     *
     * @param listScrrollEvent
     */
    public void onEventMainThread(ListScrrollEvent listScrrollEvent) {
        // For comments, item 5 is placed at the very top with offset 0; otherwise
        // scrollToPosition(2) only brings item 2 into view, wherever it lands.
        if (listScrrollEvent.isComment()) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(5, 0);
        } else {
            mRecyclerView.scrollToPosition(2);
        }
    }

    /**
     * 用户关注状态改变时调用该方法，以便更新个人关注状态
     */
    public void onEventMainThread(UGCDetailUserFocusEvent event) {
        boolean isFocus = event.isFocus();
        long zimuzuId = event.getZimuzuId();
        // Applies only when the event is about this video's author; e.g. with author id 42, an
        // event for id 42 sets the focus flag and any other id is ignored.
        if (mUserVideoParcel.getVideoDetailView().getAuthor().getId() == zimuzuId) {
            mUserVideoParcel.getVideoDetailView().getAuthor().setFocus(isFocus);
            mRecyclerAdapter.updateData(mUserVideoParcel);
        }
    }

    /**
     * 用户申请打赏时调用该方法，以便刷新界面
     * 为更新打赏者列表
     */
    public void onEventMainThread(GoRewardClickEvent event) {
        // Prepends the current user to the silver rank list only once; contains depends on
        // RewardUserParcel equality. Example: list [A, B] with reward count 2 becomes [me, A, B]
        // with count 3, and a second event with me already present changes nothing. The adapter is
        // refreshed even when the list is null.
        if (mUserVideoParcel.getSilverRankList() != null) {
            RewardUserParcel rewardUserParcel = new RewardUserParcel();
            rewardUserParcel.setHeadImgUrl(UserSession.getInstance().headImgUrl);
            rewardUserParcel.setUserId(UserSession.getInstance().userId);
            if (mUserVideoParcel.getSilverRankList().size() <= 0
                    || !mUserVideoParcel.getSilverRankList().contains(rewardUserParcel)) {
                mUserVideoParcel.getSilverRankList().add(0, rewardUserParcel);
                mUserVideoParcel.getVideoDetailView().setRewardCount(mUserVideoParcel.getVideoDetailView().getRewardCount() + 1);
            }
        }
        mRecyclerAdapter.updateData(mUserVideoParcel);
    }

    /**
     * 用户关注状态改变时调用该方法，以便更新个人关注状态
     */
    public void onEventMainThread(SubscribeGoSuccessEvent event) {
        // Keeps the flag and the fan count in step: success marks the author followed and raises
        // the fans, e.g. 10 to 11; failure unmarks the author and lowers the count by one.
        if (event.isSubscribeGoSuccess()) {
            mUserVideoParcel.getVideoDetailView().getAuthor().setFocus(true);
            mUserVideoParcel.getVideoDetailView().getAuthor().setFansCount(mUserVideoParcel.getVideoDetailView().getAuthor().getFansCount() + 1);
            mRecyclerAdapter.updateData(mUserVideoParcel);
        } else {
            mUserVideoParcel.getVideoDetailView().getAuthor().setFocus(false);
            mUserVideoParcel.getVideoDetailView().getAuthor().setFansCount(mUserVideoParcel.getVideoDetailView().getAuthor().getFansCount() - 1);
            mRecyclerAdapter.updateData(mUserVideoParcel);
        }
    }

    /**
     * 用户播放完时调用该方法，以便刷新新视频id
     */
    public void onEventMainThread(UGCDetailContinuePlayEvent event) {
        // Id 0 means no next video; otherwise the list scrolls to the top and switches with a
        // CONTINUE refresh. The adapter is released in both cases when it exists.
        if (event.getmVideoId() != 0L && event.getmVideoId() != mVideoId) {
            mRecyclerView.smoothScrollToPosition(0);
            updateFragment(event.getmVideoId());
        }
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.release();
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_send:
                if (isLogin()) {
                    //取消正在播放的视频
                    VideoPauseContinueEvent videoPauseContinueEvent = new VideoPauseContinueEvent();
                    // Asks the player to pause with canContinue and write set, before any check
                    // below, so the pause happens even when the send is then refused.
                    videoPauseContinueEvent.setCanContinue(true);
                    videoPauseContinueEvent.setWrite(true);
                    EventBus.getDefault().post(videoPauseContinueEvent);
                    // Limited accounts need at least 2 sign-ins; with signInCount 0 or 1 the
                    // dialog explains the rule and nothing is sent.
                    if (UserSession.getInstance().commentLimited) {
                        if (UserSession.getInstance().signInCount < 2) {
                            dialog();
                            return;
                        }
                    }
                    // Rejects empty text and text that replaceBlank reduces to an empty string;
                    // the toast names a reply or a comment depending on bReply.
                    if (TextUtils.isEmpty(commentLayoutView.getContentText().toString()) || CommonUtils.replaceBlank(commentLayoutView.getContentText().toString()).equals("")) {
                        ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                        return;
                    }
                    // Reply fields are empty strings for a plain comment; when bReply is true,
                    // mReplyParcel and its author must be set or these calls fail.
                    Map<String, String> postCommentParams = ApiParams.getCommentParams(
                            UserSession.getInstance().token, String.valueOf(mVideoId),
                            commentLayoutView.getContentText(),
                            bReply ? String.valueOf(mReplyParcel.getId()) : "",
                            bReply ? mReplyParcel.getContent() : "",
                            bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                            String.valueOf(commentLayoutView.getCheckValues()));
                    contentText = commentLayoutView.getContentText();
                    // Progress is shown before the post starts; the task reports through mHandler
                    // and CommentPostCallback under the tag that onDestroy cancels.
                    showProgress(true);
                    new CommentPostTask(mActivity, mHandler, "VideoDetailBottomVOLLEY_TAG_ONE", new CommentPostCallback(this), postCommentParams).execute();

                }
                break;
            case R.id.et_input_content:
                // Tapping the input as a limited user either shows the sign-in dialog (fewer than
                // 2 sign-ins) or just returns; other users fall through.
                if (isLogin()) {
                    if (UserSession.getInstance().commentLimited) {
                        if (UserSession.getInstance().signInCount < 2) {
                            dialog();
                        }
                        return;
                    }
                }
                break;
        }
    }

    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The message says two sign-ins unlock posting, matching the signInCount < 2 checks in
        // btnClickEvent.
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new SignInDialogClickListener(this));
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    final class GoRewardListClickListener implements View.OnClickListener {
        /**
         * Holds the outer fragment so code handed this listener can reach it.
         */
        final VideoDetailBottomFragment fragment = VideoDetailBottomFragment.this;

        private GoRewardListClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // Pauses playback and logs the event first; the navigation is posted to srl_refresh,
            // so it runs on the UI thread after this click returns.
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            ActionEventReporter.report(new ActionEvent(5000017L, mUserVideoParcel.getVideoDetailView().getId() + ""));
            srl_refresh.post(new GoRewardListRunnable(this));
        }
    }

    private final class GoRewardClickListener implements View.OnClickListener {
        private GoRewardClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // The pause comes before the login check, so it takes effect even when the user is
            // sent to login.
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            if (!isLogin()) {
                ActivityUtils.goLoginActivityAndToast(mActivity);
                return;
            }
            ActionEventReporter.report(new ActionEvent(5000016L, mUserVideoParcel.getVideoDetailView().getId() + ""));
            // Builds the reward dialog with VIDEO_TYPE; a null or empty cover is passed as an
            // empty string.
            new RewardDialog(mActivity, VIDEO_TYPE, mUserVideoParcel.getVideoDetailView().getAuthor().getNickName(),
                    mUserVideoParcel.getVideoDetailView().getTitle(),
                    mUserVideoParcel.getVideoDetailView().getId(),
                    TextUtils.isEmpty(mUserVideoParcel.getVideoDetailView().getCover()) ? ""
                            : mUserVideoParcel.getVideoDetailView().getCover());
        }
    }

    /**
     * 头像点击监听
     *
     */
    private final class AvatarClickListener implements View.OnClickListener {
        private AvatarClickListener() {
        }

        @Override
        public final void onClick(View v) {
            // Author id and name are read at click time from the current model, so they follow
            // video switches.
            Long userId = mUserVideoParcel.getVideoDetailView().getAuthor().getId();
            String userName = mUserVideoParcel.getVideoDetailView().getAuthor().getNickName();
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            if (!TextUtils.isEmpty(String.valueOf(userId))) {
                ActionEventReporter.report(new ActionEvent(5000020L, userId + "," + mUserVideoParcel.getVideoDetailView().getId()));
                ActivityUtils.goZiMuZuIndexActivity(mActivity, userId);
            }
        }
    }

    /**
     * 关注点击监听
     *
     */
    final class FocusClickListener implements View.OnClickListener {
        private FocusClickListener() {
        }

        @Override
        public final void onClick(View v) {
            if (isLogin()) {
                // The view tag must hold a Boolean; it is only passed on to FocusTaskCallback,
                // while the request direction comes from the model's focus flag.
                final boolean isCurrentFocus = (Boolean) v.getTag();
                boolean isFocus = mUserVideoParcel.getVideoDetailView().getAuthor().getFocus();
                EventBus.getDefault().post(new VideoPauseContinueEvent());
                final String url;
                final Map<String, String> params;
                // An author already followed gets the unfocus URL, otherwise the focus URL; the
                // parameters are the same in both cases.
                if (isFocus) {
                    url = ApiUrls.getUnfocusUserUrl();
                    params = ApiParams.getUserFocusParams(mUserVideoParcel.getVideoDetailView().getAuthor().getId() + "", UserSession.getInstance().token);
                } else {
                    url = ApiUrls.getFocusUserUrl();
                    params = ApiParams.getUserFocusParams(mUserVideoParcel.getVideoDetailView().getAuthor().getId() + "", UserSession.getInstance().token);
                }
                // Runs under the UNFocus_uper_task tag that onDestroy cancels, and results go to
                // FocusTaskCallback along with the tag's value.
                new UserFocusTask(mActivity, new Handler(), "UNFocus_uper_task", new FocusTaskCallback(this, isCurrentFocus)).setRequest(url, params).execute();
            } else {
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.trackEvent();
                // Users who are not logged in are sent to the login screen instead.
                ActivityUtils.goLoginActivityAndToast(mActivity);
            }


        }
    }
}
