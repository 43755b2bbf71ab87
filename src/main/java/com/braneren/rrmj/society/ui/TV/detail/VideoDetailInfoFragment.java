/*
 * Shows the information list for one video inside a parent VideoDetailBottomFragment. It renders
 * the parent's mUserVideoParcel through a RecyclerView adapter, whose click callbacks open the
 * ranking screen, build a reward dialog, open the uploader's page or follow and unfollow the
 * author. The video id arrives through the fragment arguments. Event-bus handlers scroll the list
 * and keep the author's follow state in step. The parcel is pushed to the adapter again on resume,
 * on message 170, through updateFragment() and after a matching focus event.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.tv.VideoDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.RewardDialog;
import com.braneren.rrmj.society.eventbus.event.ListScrrollEvent;
import com.braneren.rrmj.society.eventbus.event.UGCDetailUserFocusEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.FollowTask;
import com.braneren.rrmj.society.network.task.UnfollowTask;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

public class VideoDetailInfoFragment extends BaseFragment {


    /**
     * The follow and unfollow tasks are given these tags so that onDestroy() can cancel their
     * pending requests.
     */
    private final String FOCUS_TAG = "TVDetailInfo2Fragment_volley_focus";
    private final String UNFOCUS_TAG = "TVDetailInfo2Fragment_volley_unfocus";
    /**
     * The video id stays 0 when the fragment was created without arguments.
     */
    private long mID = 0;
    /**
     * Passed unchanged as the type argument of RewardDialog.
     */
    private int VIDEO_TYPE = 2;
    VideoDetailInfoRecycleAdapter mRecyclerAdapter;
    private RecyclerView mRecyclerView;

    //类型
    public static final int TYPE_TITLE_NUMS = 1;//标题
    public static final int TYPE_INFO = 3;//info
    public static final int TYPE_SUBJECT = 4;//subject
    public static final int TYPE_UPER = 5;//发布人

    public static final int TYPE_REWARD_LIST = 6;//打赏列表

    public static final int TYPE_RECOMMEND_LIST = 8;//推荐列表

    /**
     * The id is stored under "key_long", the same key onCreate() reads, so the two must stay in
     * step.
     */
    public static VideoDetailInfoFragment newInstance(long id) {
        VideoDetailInfoFragment fragment = new VideoDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_video_detail_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        // Every getParentFragment() cast in this class assumes the parent is a
        // VideoDetailBottomFragment; any other parent throws ClassCastException.
        mRecyclerAdapter = new VideoDetailInfoRecycleAdapter(mActivity, mID, getChildFragmentManager())
                .setOnRecommendListClick(new RecommendListClickListener((VideoDetailBottomFragment) getParentFragment()))
                .setOnAvatarClick(new AvatarClickListener())
                .setOnFocusClick(new FocusClickListener())
                .setOnGoRewardClick(new RewardClickListener())
                .setOnGoRewardListClick(new RankingClickListener());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        //初始化数据
        mRecyclerAdapter.updateData(((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // bFirst, inherited from BaseFragment, stays true until message 170 is handled, so resumes
        // before that re-push the parcel whenever it is non-null.
        if (bFirst) {
            if (((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel != null) {
                mRecyclerAdapter.updateData(((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel);
            }
        }
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case 170:
                // Only the first message 170 that arrives after the views exist loads the parcel
                // and clears bFirst; later ones do nothing.
                if (bFirst && bInitView) {
                    bFirst = false;
                    mRecyclerAdapter.updateData(((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets the parent push a refreshed parcel; it does nothing while the parcel is null.
     */
    public void updateFragment() {
        if (((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel != null) {
            mRecyclerAdapter.updateData(((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled because either task may still be in flight when the fragment
        // goes away.
        CApplication.getInstance().cancelPendingRequests(FOCUS_TAG);
        CApplication.getInstance().cancelPendingRequests(UNFOCUS_TAG);
    }


    //更多排行监听
    private final class RankingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The ranking screen is opened for this fragment's video id.
            ActivityUtils.goPalyTourRankingActivity(mActivity, mID);
        }
    }

    //打赏视频按钮监听
    private final class RewardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A user who is not logged in is sent to the login screen with a toast instead.
            if (!isLogin()) {//未登录
                ActivityUtils.goLoginActivityAndToast(mActivity);
            } else {
                // TextUtils.isEmpty is true for null as well as "", so a missing cover is passed
                // as an empty string.
                RewardDialog rewardDialog = new RewardDialog(mActivity,
                        VIDEO_TYPE,
                        ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getNickName(),//字幕组名称
                        ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getTitle(),//视频名称
                        ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getId(),
                        TextUtils.isEmpty(((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getCover()) ? "" :
                        ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getCover());
            }
        }
    }

    //字幕组头像点击监听
    private final class AvatarClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Long zimuzuId = ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getId();
            String zimuzuName = ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getNickName();
            if (!TextUtils.isEmpty(String.valueOf(zimuzuId))) {
                ActivityUtils.goZiMuZuIndexActivity(mActivity, zimuzuId,zimuzuName);
            }
        }
    }

    final class FocusClickListener implements View.OnClickListener {
        final VideoDetailInfoFragment fragment = VideoDetailInfoFragment.this;

        @Override
        public void onClick(View v) {
            if (isLogin()) {
                // The author's current follow flag picks the task: if already followed it
                // unfollows, otherwise it follows, each sending the session token and the author
                // id as a string.
                boolean isFocus = ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getFocus();
                if (isFocus) {//已经关注 ，取消关注
                    new UnfollowTask(mActivity, mHandler, UNFOCUS_TAG, new UnfollowListener(this), ApiParams.buildUnfocusParams(UserSession.getInstance().token, "" + ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getId())).execute();
                } else {//加关注
                    new FollowTask(mActivity, mHandler, FOCUS_TAG, new FollowListener(this), ApiParams.buildFocusParams(UserSession.getInstance().token, "" +((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getId())).execute();
                }
            } else {//没有登录
                // Neither task runs without a login, so no tagged request is queued in this
                // branch.
                ActivityUtils.goLoginActivityAndToast(mActivity);
            }
        }
    }

    public void onEventMainThread(ListScrrollEvent event) {
        // Any ListScrrollEvent moves the list to adapter position 2.
        mRecyclerView.scrollToPosition(2);
    }

    //字幕组关注状态变化事件监听
    public void onEventMainThread(UGCDetailUserFocusEvent event) {
        boolean isFocus = event.isFocus();
        long zimuzuId = event.getZimuzuId();
        // The event is applied only when its id matches this video's author, so follow changes for
        // other users leave this list untouched; the flag is written into the parent's parcel
        // before the adapter redraws from it.
        if (((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().getId() == zimuzuId) {
            ((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel.getVideoDetailView().getAuthor().setFocus(isFocus);
            mRecyclerAdapter.updateData(((VideoDetailBottomFragment) getParentFragment()).mUserVideoParcel);
        }
    }
}
