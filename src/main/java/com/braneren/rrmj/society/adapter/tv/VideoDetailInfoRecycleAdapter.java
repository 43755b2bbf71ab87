/*
 * Builds the scrolling detail page for one video as seven fixed rows filled from a single
 * UGCVideoParcel: title and stats, rewards, uploader, collection strip, recommendations, comment
 * count and comment list. getItemViewType maps each position to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the parcel, often by installing
 * a nested RecyclerView adapter. Data arrives through updateData or notifyDataChanged; the latter
 * also feeds comments into one long-lived comment adapter and posts an EventBus event. Unless the
 * user is special, several rows are hidden or zeroed when the video's watch level is above the
 * user's. Listeners set through the chained setters are read at bind time, so they take effect on
 * the next bind.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miteto.proto.domain.AppPage;
import com.shizhefei.mvc.IDataAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.parcel.AuthorParcel;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.parcel.SubjectViewParcel;
import com.braneren.rrmj.society.parcel.UGCVideoDetailParcel;
import com.braneren.rrmj.society.parcel.UGCVideoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.LevelImageView;
import com.braneren.rrmj.society.view.ReadMoreTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IDataAdapter so a data-loading helper can push a parcel in and ask whether data is
 * present. It also implements StickyRecyclerHeadersAdapter so the comment-list row can carry a
 * comment-input header.
 */
public class VideoDetailInfoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<UGCVideoParcel>, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater inflater;
    /**
     * This is the number of rows, not the number of view types: there are seven positions, 0 to 6,
     * while the view type values are 1, 4, 5, 6, 7, 8 and 16.
     */
    private int TYPE_COUNT = 7;
    /**
     * This is the single data source for every row; while it is null, getItemCount returns 0 and
     * isEmpty returns true.
     */
    private UGCVideoParcel mUserVideoParcel;
    private View.OnClickListener onGoRewardClick, onFocusClick, onAvatarClick, onGoRewardListClick, onSubjectMoreClick;
    /**
     * Created once in the constructor and attached to the comment-list row on every bind, so
     * comments pushed in by notifyDataChanged survive rebinding.
     */
    private TVDetailCommentRecycleAdapter mAdapter;
    private Drawable ic_unfold, ic_pack_up;
    private TVDetailCommentRecycleAdapter.CommentLikeListener onLikeClick;
    private TVDetailCommentRecycleAdapter.CommentClickListener mCommentClick;
    private RecommendListClickListener onRecommendListClick;
    /**
     * Replaced with a new instance each time the recommendation row is bound; the field keeps only
     * the latest one so release() can reach it.
     */
    private VideoDetailRecommendAdapter recommendAdapter;
    /**
     * Callback for a tapped recommended video, passed both to the inline list and to the dialog
     * opened by the "more" button.
     */
    public interface RecommendListClickListener{
        void onClick(RecommentViewParcel recommentViewParcel);
    }
    SwipeRefreshLayout srl_refresh;
    private AppPage.RRAppPage.Builder appPageBuilder;
    /**
     * Identifies the current video: it picks the highlighted entry in the collection strip, is
     * attached to the brief's ActionEvent, and is passed to every dialog.
     */
    long mVideoId = 0l;
    long albumId;
    /**
     * When true, the collection row reads getAlbumDetailView and opens the album dialog; when
     * false, it reads getSubjectDetailView and opens the segment dialog.
     */
    boolean isFormAlbum;
    /**
     * Kept as a field, so it carries over between binds; if no video in a new list matches
     * mVideoId, the previous index is reused.
     */
    int indexSubject = 0;

    /**
     * Hosts the album, segment and recommendation dialogs shown from the "more" buttons.
     */
    FragmentManager childFragmentManager;

    /**
     * Builds the comment adapter right away with an empty list and the video id, so
     * notifyDataChanged can feed it comments before any row has been bound.
     */
    public VideoDetailInfoRecycleAdapter(BaseActivity activity, long videoId, FragmentManager childFragmentManager) {
        mActivity = activity;
        mVideoId = videoId;
        this.childFragmentManager = childFragmentManager;
        inflater = LayoutInflater.from(mActivity);
        ic_pack_up = mActivity.getResources().getDrawable(R.drawable.ic_pack_up);
        ic_unfold = mActivity.getResources().getDrawable(R.drawable.ic_unfold);
        mAdapter = new TVDetailCommentRecycleAdapter(mActivity, null, new ArrayList<>(),
                "VIDEO");
        mAdapter.setVideoID(mVideoId);
    }

    public VideoDetailInfoRecycleAdapter setAppPageBuilder(AppPage.RRAppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setIsFormAlbum(boolean isFormAlbum, long albumId) {
        this.isFormAlbum = isFormAlbum;
        this.albumId = albumId;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.srl_refresh = swipeRefreshLayout;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnCommentClickListener(TVDetailCommentRecycleAdapter.CommentClickListener commentClickListener) {
        this.mCommentClick = commentClickListener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnLikeClickListener(TVDetailCommentRecycleAdapter.CommentLikeListener commentLikeListener) {
        this.onLikeClick = commentLikeListener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnRecommendListClick(RecommendListClickListener recommendListClickListener) {
        this.onRecommendListClick = recommendListClickListener;
        return this;
    }

    /**
     * The four View.OnClickListener setters store their argument in the field named by the setter,
     * whatever the parameter is called; here it goes to onFocusClick.
     */
    public VideoDetailInfoRecycleAdapter setOnFocusClick(View.OnClickListener goRewardListClick) {
        onFocusClick = goRewardListClick;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnAvatarClick(View.OnClickListener goRewardListClick) {
        onAvatarClick = goRewardListClick;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnGoRewardClick(View.OnClickListener goRewardListClick) {
        onGoRewardClick = goRewardListClick;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnGoRewardListClick(View.OnClickListener goRewardListClick) {
        onGoRewardListClick = goRewardListClick;
        return this;
    }

    /**
     * Replaces the parcel and rebinds every row, but unlike notifyDataChanged it does not push
     * comments into the comment adapter and does not post the top-change event.
     */
    public void updateData(UGCVideoParcel userVideoParcel) {
        mUserVideoParcel =userVideoParcel;
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Only position 6, the comment list, gets header id 9 and so a comment-input header; every
        // other position gets -99, a negative id that the sticky-header library treats as having
        // no header.
        if (Tools.isSpeicalUser(UserSession.getInstance().role)){
            if (position == 6) {
                return 9;
            }else {
                return -99;
            }
        }else {
            // A non-special user gets no header when the video's watch level is above their own,
            // for example video level 3 against user level 2. This matches the hidden comment list
            // in onBindViewHolder.
            if (mUserVideoParcel.getVideoDetailView().getWatchLevel()>UserSession.getInstance().watchLevel){
                return -99;

            }else {
                if (position == 6) {
                    return 9;
                }else {
                    return -99;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // There is a single header kind, so the header view is always the comment-input layout.
        View view = inflater.inflate(R.layout.item_tvdetail_comment_input_layout, parent, false);
        CommentInputViewHolder holder = new CommentInputViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleDraweeView ivAvatar= (SimpleDraweeView) holder.itemView.findViewById(R.id.iv_avatar);
        ImageView iv_officialFlag = (ImageView) holder.itemView.findViewById(R.id.iv_official_flag);
        // The header shows the signed-in user's avatar at 45 by 45, taken from UserSession, and
        // always hides the official flag.
        ImageLoadUtils2.showPictureWithAvatar(mActivity, UserSession.getInstance().headImgUrl, ivAvatar, 45, 45);
        iv_officialFlag.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any viewType not listed leaves holder null, but getItemViewType only ever returns these
        // seven values.
        switch (viewType) {
            case 1://视频简介
                View ll_title = inflater.inflate(R.layout.item_recycleview_tvdetail_title_nums, parent, false);
                holder = new TitleNumsViewHolder(ll_title);
                break;

            case 4://合集
                View ll_subject = inflater.inflate(R.layout.item_recycleview_tvdetail_title_subject, parent, false);
                holder = new SubjectHolder(ll_subject);
                break;

            case 5://up
                View ll_uper = inflater.inflate(R.layout.item_recycleview_tvdetail_uper, parent, false);
                holder = new UperViewHolder(ll_uper);
                break;

            case 6://fouce
                View ll_focus = inflater.inflate(R.layout.item_recyclerview_tvdetail_focus, parent, false);
                holder = new FocusViewHolder(ll_focus);
                break;

            case 7:////推荐
                View ll_recommend = inflater.inflate(R.layout.item_recyclerview_recommend_layout, parent, false);
                holder = new RecommendListViewHolder(ll_recommend);
                break;

            case 8://评论数量
                View item_tvdetail_comment_count_layout = inflater.inflate(R.layout.item_tvdetail_comment_count_layout, parent, false);
                // The comment-count row reuses RecommendListViewHolder only for its
                // tv_comment_count lookup; the other fields may resolve to null in this layout and
                // are never touched for this type.
                holder = new RecommendListViewHolder(item_tvdetail_comment_count_layout);
                break;

            case 16:////评论列表
                // The comment list reuses the recommendation layout; binding hides its title and
                // divider and fills rv_recommend with the shared comment adapter.
                View ll_comment_list = inflater.inflate(R.layout.item_recyclerview_recommend_layout, parent, false);
                holder = new RecommendListViewHolder(ll_comment_list);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These flags are read on every bind: a special user bypasses the watch-level gate, and
        // any other user is gated when the video's getWatchLevel() is above UserSession's
        // watchLevel.
        boolean speicalUser = Tools.isSpeicalUser(UserSession.getInstance().role);
        // Assumes mUserVideoParcel is set, which holds whenever the RecyclerView asks for a bind,
        // because getItemCount returns 0 while it is null.
        UGCVideoDetailParcel videoParcel =  mUserVideoParcel.getVideoDetailView();
        switch (getItemViewType(position)) {
            case 1://标题 播放量 简介
                TitleNumsViewHolder titleNumsViewHolder = (TitleNumsViewHolder) holder;
                titleNumsViewHolder.tvTitle.setText(videoParcel.getTitle());
                // Uses the same null check on getAuthor() as the author row at position 2.
                titleNumsViewHolder.tv_Exclusive.setVisibility(videoParcel.getAuthor()!=null && Tools.isExclusive(videoParcel.getAuthor().getRoleInfo())?View.VISIBLE:View.GONE);
                // The play count is formatted by FileSizeUtils.formatNumber with a suffix for
                // special users or ungated videos; a gated video shows the literal "0" without the
                // suffix.
                if (speicalUser){
                    double v1 = videoParcel.getPlayCount();
                    titleNumsViewHolder.tvPlayCount.setText(FileSizeUtils.formatNumber(v1) + "次播放");

                }else {
                    if (videoParcel.getWatchLevel()>UserSession.getInstance().watchLevel){
                        titleNumsViewHolder.tvPlayCount.setText("0");
                    }else {
                        double v1 = videoParcel.getPlayCount();
                        titleNumsViewHolder.tvPlayCount.setText(FileSizeUtils.formatNumber(v1) + "次播放");
                    }
                }
                // Attaches an ActionEvent carrying the current video id to the expandable brief
                // text before its content is set.
                titleNumsViewHolder.tvDescLong.actionEvent = new ActionEvent(5000023L,String.valueOf(mVideoId));
                titleNumsViewHolder.tvDescLong.setText(videoParcel.getBrief());
                // With a null tag list the tag strip is hidden. An empty but non-null list still
                // shows the strip with a new, empty adapter.
                if (videoParcel.getTagList()==null){
                    titleNumsViewHolder.recycler_reward_flag.setVisibility(View.GONE);
                }else {
                    titleNumsViewHolder.recycler_reward_flag.setVisibility(View.VISIBLE);
                    // A fresh tag adapter and a horizontal layout manager are created on each
                    // bind, and they get the page builder and video id passed down.
                    RecommendFlagListAdapter adapter = new RecommendFlagListAdapter(mActivity,
                            videoParcel.getTagList());
                    adapter.setAppPageBuilder(appPageBuilder);
                    adapter.setVideoID(mVideoId);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    titleNumsViewHolder.recycler_reward_flag.setLayoutManager(linearLayoutManager);
                    titleNumsViewHolder.recycler_reward_flag.setAdapter(adapter);
                }

                break;

            case 4://合集
                SubjectHolder subjectHolder = (SubjectHolder) holder;
                // This branch runs only when not coming from an album and the subject view has a
                // non-empty video list; the next branch mirrors it for album data, and any other
                // case hides the row.
                if (!isFormAlbum && mUserVideoParcel.getSubjectDetailView()!=null && mUserVideoParcel.getSubjectDetailView().getVideos()!=null && mUserVideoParcel.getSubjectDetailView().getVideos().size()!=0){
                    SubjectViewParcel subjectDetailView = mUserVideoParcel.getSubjectDetailView();
                    List<CategoryIndexListParcel> subjectdVideoList = subjectDetailView.getVideos();
                    subjectHolder.relative_content.setVisibility(View.VISIBLE);
                    subjectHolder.recycler_subject.setVisibility(View.VISIBLE);
                    subjectHolder.viewLine.setVisibility(View.VISIBLE);
                    // The title reads "合辑：" followed by the title and the video count, for example
                    // "合辑：Trip(12)". The count comes from getVideoCount, not from the list size.
                    subjectHolder.tvSubjectTitle.setText("合辑："+subjectDetailView.getTitle()+ "(" +subjectDetailView.getVideoCount()+ ")");
                    // Scans the whole list and keeps the last index whose id equals mVideoId. For
                    // ids [11, 42, 57] and mVideoId 42, indexSubject becomes 1.
                    for (int i = 0; i <subjectdVideoList.size() ; i++) {
                        if (subjectdVideoList.get(i).getId() == mVideoId){
                            indexSubject = i;
                        }
                    }
                    SubjectListAdapter subjectListAdapter = new SubjectListAdapter(mActivity, subjectdVideoList,indexSubject,mVideoId);
                    subjectListAdapter.setIsFormAlbum(isFormAlbum,albumId);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    subjectHolder.recycler_subject.setLayoutManager(linearLayoutManager);
                    subjectHolder.recycler_subject.setAdapter(subjectListAdapter);
                    // Scrolls so the current video's item starts a third of the screen width from
                    // the left edge, keeping it visible without pinning it to the edge.
                    linearLayoutManager.scrollToPositionWithOffset(indexSubject,CApplication.screenWidth / 3);
                    // The subject branch opens the segment dialog through
                    // SubjectMoreClickListener, and the album branch opens the album dialog; each
                    // captures the list bound here.
                    subjectHolder.ibtnSubjectMore.setOnClickListener(new SubjectMoreClickListener(subjectdVideoList));

                }else if (isFormAlbum && mUserVideoParcel.getAlbumDetailView()!=null && mUserVideoParcel.getAlbumDetailView().getVideos()!=null && mUserVideoParcel.getAlbumDetailView().getVideos().size()!=0){
                    SubjectViewParcel subjectDetailView = mUserVideoParcel.getAlbumDetailView();
                    List<CategoryIndexListParcel> subjectdVideoList = subjectDetailView.getVideos();
                    subjectHolder.relative_content.setVisibility(View.VISIBLE);
                    subjectHolder.recycler_subject.setVisibility(View.VISIBLE);
                    subjectHolder.viewLine.setVisibility(View.VISIBLE);
                    subjectHolder.tvSubjectTitle.setText("合辑："+subjectDetailView.getTitle()+ "(" +subjectDetailView.getVideoCount()+ ")");
                    for (int i = 0; i <subjectdVideoList.size() ; i++) {
                        if (subjectdVideoList.get(i).getId() == mVideoId){
                            indexSubject = i;
                        }
                    }
                    SubjectListAdapter subjectListAdapter = new SubjectListAdapter(mActivity, subjectdVideoList,indexSubject,mVideoId);
                    subjectListAdapter.setIsFormAlbum(isFormAlbum,albumId);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    subjectHolder.recycler_subject.setLayoutManager(linearLayoutManager);
                    subjectHolder.recycler_subject.setAdapter(subjectListAdapter);
                    linearLayoutManager.scrollToPositionWithOffset(indexSubject,CApplication.screenWidth / 3);
                    subjectHolder.ibtnSubjectMore.setOnClickListener(new AlbumMoreClickListener(subjectdVideoList));

                }else {
                    // The three views are hidden rather than removed, because the row count stays
                    // fixed at seven.
                    subjectHolder.relative_content.setVisibility(View.GONE);
                    subjectHolder.recycler_subject.setVisibility(View.GONE);
                    subjectHolder.viewLine.setVisibility(View.GONE);
                }


                break;

            case 5://打赏
                UperViewHolder uperViewHolder = (UperViewHolder) holder;
                // The ranking strip and the "N人打赏" count are shown only for a non-empty rank list;
                // a null or empty list shows tv_empty instead.
                if (mUserVideoParcel.getSilverRankList() != null && mUserVideoParcel.getSilverRankList().size() > 0) {
                    uperViewHolder.recyclerRewardList.setVisibility(View.VISIBLE);
                    uperViewHolder.tv_name.setVisibility(View.VISIBLE);
                    uperViewHolder.tv_empty.setVisibility(View.GONE);
                    RewardListAdapter adapter = new RewardListAdapter(mActivity,
                            mUserVideoParcel.getSilverRankList());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    uperViewHolder.recyclerRewardList.setLayoutManager(linearLayoutManager);
                    uperViewHolder.recyclerRewardList.setAdapter(adapter);
                    // The count comes from the video detail's getRewardCount, not from the size of
                    // the rank list; tapping this text fires onGoRewardListClick.
                    uperViewHolder.tv_name.setText(videoParcel.getRewardCount()+"人打赏");
                }else {
                    uperViewHolder.recyclerRewardList.setVisibility(View.GONE);
                    uperViewHolder.tv_name.setVisibility(View.GONE);
                    uperViewHolder.tv_empty.setVisibility(View.VISIBLE);
                }
                // Click listeners are attached only when a listener has been supplied through its
                // setter before this bind.
                if (onGoRewardClick != null) {
                    uperViewHolder.ll_go_reward.setOnClickListener(onGoRewardClick);
                }
                if (onGoRewardListClick != null) {
                    uperViewHolder.tv_name.setOnClickListener(onGoRewardListClick);
                }

                break;

            case 6://UP主
                FocusViewHolder focusViewHolder = (FocusViewHolder) holder;
                // With no author, the whole content block of the uploader row is hidden.
                if (videoParcel.getAuthor()!=null){
                    AuthorParcel uPerParcel = videoParcel.getAuthor();
                    focusViewHolder.llytContent.setVisibility(View.VISIBLE);

                    ImageLoadUtils2.showPictureWithAvatar(mActivity, uPerParcel.getHeadImgUrl(), focusViewHolder.ivAvatar, 45, 45);
                    String roleInfo = uPerParcel.getRoleInfo();
                    Tools.UserAddV(focusViewHolder.ivOfficialFlag,roleInfo);
                    focusViewHolder.tvUper.setText(uPerParcel.getNickName());
                    focusViewHolder.tvDesc.setText(FileSizeUtils.formatNumber(uPerParcel.getFansCount()) + "人订阅");
                    // Exactly one of the two buttons is visible: "follow" when getFocus() is false
                    // and "followed" when it is true.
                    if (uPerParcel.getFocus()) {
                        focusViewHolder.llyt_to_focus.setVisibility(View.GONE);
                        focusViewHolder.llyt_focused.setVisibility(View.VISIBLE);
                    } else {
                        focusViewHolder.llyt_to_focus.setVisibility(View.VISIBLE);
                        focusViewHolder.llyt_focused.setVisibility(View.GONE);
                    }
                    ///关注视频
                    if (onFocusClick != null) {
                        // The tags let the one shared onFocusClick listener tell which button was
                        // tapped by reading view.getTag(): false on the follow button, true on the
                        // followed button.
                        focusViewHolder.llyt_to_focus.setTag(false);
                        focusViewHolder.llyt_to_focus.setOnClickListener(onFocusClick);
                        focusViewHolder.llyt_focused.setTag(true);
                        focusViewHolder.llyt_focused.setOnClickListener(onFocusClick);
                    }
                    // The avatar and the nickname both open the uploader through the same
                    // onAvatarClick listener.
                    if (onAvatarClick != null) {
                        focusViewHolder.ivAvatar.setOnClickListener(onAvatarClick);
                        focusViewHolder.tvUper.setOnClickListener(onAvatarClick);
                    }

                }else {
                    focusViewHolder.llytContent.setVisibility(View.GONE);
                }


                break;

            case 7:///猜你喜欢
                RecommendListViewHolder recommendListViewHolder = (RecommendListViewHolder) holder;

                // The recommendation block, its title, the divider and the "more" link are shown
                // only for a non-null, non-empty list.
                if (mUserVideoParcel.getRecommendVideoList() != null && mUserVideoParcel.getRecommendVideoList().size() > 0) {
                    List<RecommentViewParcel> recommendVideoList = mUserVideoParcel.getRecommendVideoList();
                    recommendListViewHolder.tv_guess_like.setVisibility(View.VISIBLE);
                    recommendListViewHolder.rv_recommend.setVisibility(View.VISIBLE);
                    // The "more" link appears only above five items; with exactly 5
                    // recommendations it stays hidden.
                    if (recommendVideoList.size()>5){
                        recommendListViewHolder.tv_recommend_more.setVisibility(View.VISIBLE);
                    }else {
                        recommendListViewHolder.tv_recommend_more.setVisibility(View.GONE);

                    }
                    recommendListViewHolder.view_line.setVisibility(View.VISIBLE);
                    // A new adapter is built on every bind and stored in recommendAdapter,
                    // replacing the previous reference.
                    recommendAdapter =
                            new VideoDetailRecommendAdapter(mActivity, recommendVideoList);
                    recommendListViewHolder.rv_recommend.setLayoutManager(new LinearLayoutManager(mActivity));
                    recommendListViewHolder.rv_recommend.setAdapter(recommendAdapter);
                    // The "more" listener captures this list and opens RecommendDialogFragment
                    // with it.
                    recommendListViewHolder.tv_recommend_more.setOnClickListener(new RecommendMoreClickListener(recommendVideoList));
                    // The tap callback is forwarded to the inline list only when one has been set.
                    if (null != onRecommendListClick) {
                        recommendAdapter.setOnRecommendListClick(onRecommendListClick);
                    }
                }else {
                    recommendListViewHolder.tv_guess_like.setVisibility(View.GONE);
                    recommendListViewHolder.rv_recommend.setVisibility(View.GONE);
                    recommendListViewHolder.tv_recommend_more.setVisibility(View.GONE);
                    recommendListViewHolder.view_line.setVisibility(View.GONE);
                }

                break;

            case 8://评论数量
                // A special user always sees the comment count; other users see it only when the
                // video's watch level does not exceed theirs, the same gate as the comment list.
                if (speicalUser){
                    TextView tv_comment_count = ((RecommendListViewHolder) holder).tv_comment_count;
                    tv_comment_count.setVisibility(View.VISIBLE);
                }else {
                    if (videoParcel.getWatchLevel()>UserSession.getInstance().watchLevel){
                        TextView tv_comment_count = ((RecommendListViewHolder) holder).tv_comment_count;
                        tv_comment_count.setVisibility(View.GONE);
                    }else {
                        TextView tv_comment_count = ((RecommendListViewHolder) holder).tv_comment_count;
                        tv_comment_count.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Position 6, the comment list, reuses the recommendation holder; its title and
            // divider are always hidden here.
            case 16:
                RecommendListViewHolder commentListViewHolder = (RecommendListViewHolder) holder;
                commentListViewHolder.tv_guess_like.setVisibility(View.GONE);
                commentListViewHolder.view_line.setVisibility(View.GONE);
                // Each bind reattaches the one shared comment adapter with a fresh vertical layout
                // manager and re-passes the page builder and both comment listeners, so listeners
                // set after the first bind still reach it.
                if (speicalUser){
                    commentListViewHolder.rv_recommend.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
                    commentListViewHolder.rv_recommend.setLayoutManager(linearLayoutManager1);
                    commentListViewHolder.rv_recommend.setAdapter(mAdapter);
                    mAdapter.setAppPageBuilder(appPageBuilder);
                    mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                }else {
                    // A gated video hides the comment list, and getHeaderId gives it no input
                    // header.
                    if (videoParcel.getWatchLevel() > UserSession.getInstance().watchLevel){
                        commentListViewHolder.rv_recommend.setVisibility(View.GONE);
                    }else {
                        commentListViewHolder.rv_recommend.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
                        commentListViewHolder.rv_recommend.setLayoutManager(linearLayoutManager1);
                        commentListViewHolder.rv_recommend.setAdapter(mAdapter);
                        mAdapter.setAppPageBuilder(appPageBuilder);
                        mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is either 0 or the fixed 7; rows with no data stay in the list and only
        // hide their contents.
        return mUserVideoParcel == null ? 0 : TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        // Each position's id is the position itself, which is stable because the rows never
        // reorder.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The mapping is fixed: 0 is the title (type 1), 1 the rewards (5), 2 the uploader (6), 3
        // the collection (4), 4 the recommendations (7), 5 the comment count (8).
        int type = 0;
        switch (position) {
            case 0:
                type = 1;//视频简介
                break;
            case 1:
                type = 5;//打赏
                break;
            case 2:
                type = 6;//UP主
                break;
            case 3:
                type = 4;//集合
                break;
            case 4:
                type = 7;//猜你喜欢
                break;
            case 5:
                type = 8;//评论数量
                break;
            // Every position from 6 up maps to the comment list (16); with TYPE_COUNT at 7, only
            // position 6 reaches this case.
            default:
                type = 16;//评论列表
                break;
        }
        return type;
    }

    @Override
    public UGCVideoParcel getData() {
        return getVideoParcel();
    }

    @Override
    public void notifyDataChanged(UGCVideoParcel uGCVideoParcel, boolean isRefresh) {
        this.mUserVideoParcel = uGCVideoParcel;
        if(this.mUserVideoParcel != null){
            // Passes the hot and normal comment lists, with a third argument of true when
            // getPage() is 1 or lower and false for later pages, for example false on page 2.
            this.mAdapter.updateSeasons(this.mUserVideoParcel.getHotCommentList(),
                    this.mUserVideoParcel.getCommentList(),
                    this.mUserVideoParcel.getPage()>1?false:true);

            // Posts the new parcel on the default EventBus as a VideoDetailTopChangeEvent. This
            // method itself does not call notifyDataSetChanged on this adapter.
            VideoDetailTopChangeEvent changeEvent = new VideoDetailTopChangeEvent();
            changeEvent.setUserVideoParcel(this.mUserVideoParcel);
            EventBus.getDefault().post(changeEvent);
        }
    }

    /**
     * Returns the same parcel that getData hands to the IDataAdapter caller.
     */
    public UGCVideoParcel getVideoParcel() {
        return mUserVideoParcel;
    }

    @Override
    public boolean isEmpty() {
        // This is true exactly when getItemCount would return 0.
        return mUserVideoParcel == null;
    }

    /**
     * Changes only this adapter's mVideoId before rebinding; the comment adapter keeps the id it
     * was given in the constructor.
     */
    public void notifyDataSetChanged(long videoId) {
        mVideoId = videoId;
        notifyDataSetChanged();
    }

    /**
     * An empty holder is enough here, because onBindHeaderViewHolder looks up its views directly
     * on itemView.
     */
    private class CommentInputViewHolder extends RecyclerView.ViewHolder {
        public CommentInputViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This holder is shared by the recommendation, comment-count and comment-list rows; each row
     * touches only the fields present in its own layout.
     */
    public class RecommendListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_recommend_more;
        public RecyclerView rv_recommend;
        private TextView tv_comment_count;
        private TextView tv_guess_like;
        private View view_line;

        public RecommendListViewHolder(View itemView) {
            super(itemView);
            rv_recommend = (RecyclerView) itemView.findViewById(R.id.rv_recommend);
            tv_guess_like = (TextView) itemView.findViewById(R.id.tv_guess_like);
            tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
            tv_recommend_more = (TextView) itemView.findViewById(R.id.tv_recommend_more);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Holds the views of the title row; ll_title and ll_top_view are looked up but never read in
     * this adapter.
     */
    public class TitleNumsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_title;
        private TextView tvTitle, tvPlayCount, tv_Exclusive;
        private RelativeLayout ll_top_view;
        private ReadMoreTextView tvDescLong;
        private RecyclerView recycler_reward_flag;

        public TitleNumsViewHolder(View itemView) {
            super(itemView);
            ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            ll_top_view = (RelativeLayout) itemView.findViewById(R.id.ll_top_view);
            tvDescLong = (ReadMoreTextView) itemView.findViewById(R.id.tv_desc_long);
            tv_Exclusive = (TextView) itemView.findViewById(R.id.tv_Exclusive);
            recycler_reward_flag = (RecyclerView) itemView.findViewById(R.id.recycler_reward_flag);

        }
    }

    /**
     * Holds the reward row: the ranking strip, the count text, the empty-state text and the reward
     * button.
     */
    public class UperViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerRewardList;
        private LinearLayout ll_go_reward;
        private TextView tv_name,tv_empty;

        public UperViewHolder(View itemView) {
            super(itemView);
            ll_go_reward = (LinearLayout) itemView.findViewById(R.id.ll_go_reward);
            recyclerRewardList = (RecyclerView) itemView.findViewById(R.id.recycler_reward_list);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * ibtnSubjectMore is a TextView despite its prefix; tvSubjectTitle is looked up with the
     * layout's tv_title id.
     */
    public class SubjectHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler_subject;
        private TextView ibtnSubjectMore,tvSubjectTitle;
        private View viewLine;
        private RelativeLayout relative_content;

        public SubjectHolder(View itemView) {
            super(itemView);
            relative_content = (RelativeLayout) itemView.findViewById(R.id.relative_content);
            ibtnSubjectMore = (TextView) itemView.findViewById(R.id.ibtn_subject_more);
            recycler_subject = (RecyclerView) itemView.findViewById(R.id.recycler_subject);
            tvSubjectTitle = (TextView) itemView.findViewById(R.id.tv_title);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Holds the uploader row; llytContent wraps everything so the whole row can be hidden when
     * there is no author.
     */
    public class FocusViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView ivAvatar;
        private ImageView ivOfficialFlag;
        private TextView tvUper, tvDesc;
        private LinearLayout llyt_to_focus, llyt_focused,llytContent;
        private LevelImageView level;

        public FocusViewHolder(View itemView) {
            super(itemView);
            llytContent = (LinearLayout) itemView.findViewById(R.id.llyt_content);

            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            ivOfficialFlag = (ImageView) itemView.findViewById(R.id.iv_official_flag);
            tvUper = (TextView) itemView.findViewById(R.id.tv_uper);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);

            llyt_to_focus = (LinearLayout) itemView.findViewById(R.id.llyt_to_focus);
            llyt_focused = (LinearLayout) itemView.findViewById(R.id.llyt_focused);
            level = (LevelImageView) itemView.findViewById(R.id.level);
        }
    }

    /**
     * Releases only the adapter from the most recent bind of the recommendation row, and does
     * nothing if that row was never bound.
     */
    public void release() {
        if(null != recommendAdapter) {
            recommendAdapter.release();
        }
    }

    /**
     * Opens the album picker for the list captured at bind time, together with the current video
     * and albumId.
     */
    private class AlbumMoreClickListener implements View.OnClickListener{
        private List<CategoryIndexListParcel> subjectdVideoList;
        public AlbumMoreClickListener(List<CategoryIndexListParcel> list){
            this.subjectdVideoList = list;
        }
        @Override
        public void onClick(View view) {
            // A null or empty list makes the tap do nothing.
            if (subjectdVideoList != null && subjectdVideoList.size()>0){
                AlbumDialogFragment segmentDialogFragment = AlbumDialogFragment.newInstance(mVideoId,subjectdVideoList,albumId);
                // A pick in the dialog is not handled here; it is posted as a SubjectChangeEvent
                // on RxBus for whichever screen listens for it.
                segmentDialogFragment.setCnListener(new AlbumDialogFragment.OnSegmentDialogItemClickListener(){
                    @Override
                    public void onclick(SubjectViewParcel subjectViewParcel) {
                        RxBus.getInstance().post(new SubjectChangeEvent(subjectViewParcel));
                    }
                });
                segmentDialogFragment.show(childFragmentManager);
            }
        }
    }

    /**
     * Same flow as AlbumMoreClickListener, but it opens SegmentDialogFragment without an album id;
     * this is used when the page is not opened from an album.
     */
    private class SubjectMoreClickListener implements View.OnClickListener{
        private List<CategoryIndexListParcel> subjectdVideoList;
        public SubjectMoreClickListener(List<CategoryIndexListParcel> list){
            this.subjectdVideoList = list;
        }
        @Override
        public void onClick(View view) {
            if (subjectdVideoList != null && subjectdVideoList.size()>0){
                SegmentDialogFragment segmentDialogFragment = SegmentDialogFragment.newInstance(mVideoId,subjectdVideoList);
                segmentDialogFragment.setCnListener(new SegmentDialogFragment.OnSegmentDialogItemClickListener(){
                    @Override
                    public void onclick(SubjectViewParcel subjectViewParcel) {
                        RxBus.getInstance().post(new SubjectChangeEvent(subjectViewParcel));
                    }
                });
                segmentDialogFragment.show(childFragmentManager);
            }
        }
    }

    /**
     * Opens the full recommendation list in a dialog; a pick there goes to the same
     * onRecommendListClick used by the inline list.
     */
    private class RecommendMoreClickListener implements View.OnClickListener{
        private List<RecommentViewParcel> subjectdVideoList;
        public RecommendMoreClickListener(List<RecommentViewParcel> list){
            this.subjectdVideoList = list;
        }
        @Override
        public void onClick(View view) {
            if (subjectdVideoList != null && subjectdVideoList.size()>0){
                RecommendDialogFragment recommendDialogFragment = RecommendDialogFragment.newInstance(mVideoId,subjectdVideoList);
                recommendDialogFragment.setCnListener(new RecommendDialogFragment.OnRecommendDialogItemClickListener(){
                    @Override
                    public void onclick(RecommentViewParcel recommentViewParcel) {
                        // The listener is read when a pick happens, not when the dialog opens, so
                        // a callback set later is still used, and a null one is skipped.
                        if(null != onRecommendListClick) {
                            onRecommendListClick.onClick(recommentViewParcel);
                        }
                    }
                });
                recommendDialogFragment.show(childFragmentManager);

            }
        }
    }
}
