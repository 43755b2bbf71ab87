/*
 * Lists the comments on a video or season identified by mID and lets the logged-in user post a
 * comment or a reply. newInstance packs the id, whether the fragment is embedded, and the
 * "VIDEO"/"SEASON" flag into arguments, and onCreate unpacks them. initView builds the comment
 * adapter with a header view and wires it with CommentDataSource into an MVC swipe-refresh helper,
 * which is refreshed on creation, on every onResume and from refreshUI. btnClickEvent takes the
 * input from either the parent VideoDetailBottomFragment or the DramaCommentActivity host, checks
 * it, builds request params and runs a CommentPostTask.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.main.dramaDetail.DramaCommentActivity;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最新评论的provider
 *
 */
public class CommentFragment extends BaseFragment {

    private static final String TAG = CommentFragment.class.getSimpleName();

    private RecyclerView mRecycleView;
    TVDetailCommentRecycleAdapter mAdapter;
    List<CommentParcel> hotCommentListAll = new ArrayList<>();
    
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public long mID = 0;
    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";// 点赞
    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";// 取消点赞

    String flag;
    boolean isInFragment = false;
    /**
     * When bReply is true, mReplyParcel must be non-null, because its id, content and author id
     * are read while the params are built.
     */
    boolean bReply = false;
    CommentParcel mReplyParcel;
    private SwipeRefreshLayout srl_refresh;

    /**
     * The three keys must match those read in onCreate; any other key leaves the defaults in
     * place.
     */
    public static CommentFragment newInstance(long id, boolean isInfragment, String strFlag) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", id);
        bundle.putBoolean("key_boolean", isInfragment);
        bundle.putString("key_string", strFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mID = bundle.getLong("key_long");
            isInFragment = bundle.getBoolean("key_boolean");
            flag = bundle.getString("key_string");
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    com.shizhefei.mvc.MVCHelper<List<CommentParcel>> mMVCHelper;
    List<CommentParcel> mTempList;

    private void initView() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // If rv_content is absent, mRecycleView stays null and the header below is inflated with a
        // null parent, so the layout params of its root are ignored.
        if (findViewById(R.id.rv_content) != null) {
            mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            mRecycleView.setLayoutManager(layoutManager);
        }

        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewCommentFactory());
        View header = LayoutInflater.from(mActivity).inflate(R.layout.item_comment_recyclerview_layout, mRecycleView, false);

        // mCommentClick and mLikeClick are field initializers, so both are already set when they
        // are passed here. The setter chain must end by returning the adapter to fit this
        // assignment.
        mAdapter = new TVDetailCommentRecycleAdapter(mActivity, header, hotCommentListAll, flag).setOnCommentClickListener(mCommentClick).setOnLikeClickListener(mLikeClick);

        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message message) {
        // The guard covers a call that arrives before initView has created the helper.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    public com.braneren.rrmj.society.adapter.datasource.DataSource<List<CommentParcel>> mDataSource = new CommentDataSource(this);

    @Override
    public void onResume() {
        super.onResume();
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    public TVDetailCommentRecycleAdapter.CommentClickListener mCommentClick = new CommentClickHandler(this);

    // 点击点赞
    private TVDetailCommentRecycleAdapter.CommentLikeListener mLikeClick = new LikeClickHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // Drops any pending like and unlike requests queued under these two tags.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_TO_LIKE);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_TO_UNLIKE);
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_send:
                if (isLogin()) {
                    if (UserSession.getInstance().needSignInToSpeak) {
                        if (UserSession.getInstance().signInCount < 2) {
                            dialog();
                            return;
                        }
                    }
                    // isInFragment chooses where the input lives: the parent fragment cast to
                    // VideoDetailBottomFragment, or the activity cast to DramaCommentActivity. A
                    // host of any other type makes the cast throw.
                    if (isInFragment) {
                        // Text that is empty, or that replaceBlank reduces to "", is rejected with
                        // a toast whose wording depends on whether this is a reply.
                        if (TextUtils.isEmpty(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText().toString()) || CommonUtils.replaceBlank(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText().toString()).equals("")) {
                            ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(((DramaCommentActivity) mActivity).commentLayoutView.getContentText().toString()) || CommonUtils.replaceBlank(((DramaCommentActivity) mActivity).commentLayoutView.getContentText().toString()).equals("")) {
                            ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                            return;
                        }
                    }

                    Map<String, String> params = null;
                    // 区分视频和剧集评论
                    switch (flag) {
                        case "VIDEO":
                            // The reply fields are sent as "" when this is not a reply; the last
                            // argument is the comment view's check values turned into a string.
                            params = ApiParams.buildVideoCommentParams(UserSession.getInstance().token, String.valueOf(mID),
                                    isInFragment ? ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText() : ((DramaCommentActivity) mActivity).commentLayoutView.getContentText(),
                                    bReply ? String.valueOf(mReplyParcel.getId()) : "", bReply ? mReplyParcel.getContent() : "",
                                    bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                                    isInFragment ? String.valueOf(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getCheckValues()) : String.valueOf(((DramaCommentActivity) mActivity).commentLayoutView.getCheckValues()));
                            break;
                        case "SEASON":
                            params = ApiParams.buildSeasonCommentParams(UserSession.getInstance().token, String.valueOf(mID),
                                    isInFragment ? ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText() : ((DramaCommentActivity) mActivity).commentLayoutView.getContentText()
                                    , bReply ? String.valueOf(mReplyParcel.getId()) : "", bReply ? mReplyParcel.getContent() : "",
                                    bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                                    isInFragment ? String.valueOf(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getCheckValues()) : String.valueOf(((DramaCommentActivity) mActivity).commentLayoutView.getCheckValues()));
                            break;
                        default:
                            break;
                    }
                    showProgress(true);
                    // The request goes out under the tag "CommentFragmentVOLLEY_TAG_ONE", and
                    // CommentPostCallback receives the result.
                    CommentPostTask commentPostTask = new CommentPostTask(mActivity, mHandler, "CommentFragmentVOLLEY_TAG_ONE", new CommentPostCallback(this), params);
                    commentPostTask.execute();
                }
                break;
            // Tapping the input runs only the login and sign-in gate; nothing is sent.
            case R.id.et_input_content:
                if (isLogin()) {
                    if (UserSession.getInstance().needSignInToSpeak) {
                        if (UserSession.getInstance().signInCount < 2) {
                            dialog();
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Reached only when no branch above returned early.
        super.btnClickEvent(v);
    }

    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
        // The message names the same two-sign-in threshold as the signInCount < 2 checks in
        // btnClickEvent.
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new SignInDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
