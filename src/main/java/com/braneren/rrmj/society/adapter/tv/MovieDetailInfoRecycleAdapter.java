/*
 * Lays out a movie detail page as five fixed rows once a VideoDetailParcel arrives: summary,
 * episode area, recommended list, comment count and a nested comment list, with a sticky
 * comment-input header over the last row. notifyDataChanged stores the parcel, passes its comments
 * to the nested TVDetailCommentRecycleAdapter and refreshes. A user whose UserSession level is
 * below the parcel's watch level, unless Tools.isSpeicalUser accepts their user type, gets a level
 * notice instead of episodes and no comment count, comment list or header. Setters should run
 * before binding, which copies their values into child views and adapters.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.miteto.proto.domain.AppPage;
import com.shizhefei.mvc.IDataAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.braneren.rrmj.html.image.HtmlImageGetter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.main.dramaDetail.ActorListAdapter;
import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.parcel.VideoDetailParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MovieDetailInfoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IDataAdapter<VideoDetailParcel>, ActivityCallback {
    BaseActivity mActivity;
    /**
     * Null until notifyDataChanged supplies a parcel. The row and header methods read it without a
     * null check, which works only because getItemCount reports no rows while it is null.
     */
    VideoDetailParcel mVideoDetailParcel;
    private View.OnClickListener mClick = null;
    private TVDetailCommentRecycleAdapter.CommentClickListener mCommentClick = null;
    private TVDetailCommentRecycleAdapter.CommentLikeListener onLikeClick = null;
    /**
     * Fixed at 2, so the constructor's episode-width branch always runs.
     */
    private int iType = 2;
    private int espisodeWidth = 0;//剧集最短计算宽度
    private int rowCount = 0;
    private String TVName = "";
    /**
     * One nested comment adapter kept for the life of this adapter; each bind of the comment-list
     * row attaches this same instance.
     */
    private TVDetailCommentRecycleAdapter mAdapter;
    private AppPage.RRAppPage.Builder appPageBuilder;

    public MovieDetailInfoRecycleAdapter(BaseActivity aty) {
        this.mActivity = aty;
        if (iType == 2) {
            espisodeWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.tv_detail_episode_width);
            int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.padding_left_or_right);
            // Number of episode cells that fit across the screen after padding on both sides: a
            // 1080 px screen, 30 px padding and 150 px cells give (1080 - 60) / 150 = 6 by integer
            // division.
            rowCount = (CApplication.screenWidth - padding * 2) / espisodeWidth;
        }
        // Starts with an empty comment list, which notifyDataChanged fills.
        mAdapter = new TVDetailCommentRecycleAdapter(mActivity, null, new ArrayList<>(), "SEASON");
    }

    public MovieDetailInfoRecycleAdapter setAppPageBuilder(AppPage.RRAppPage.Builder builder) {
        this.appPageBuilder = builder;
        return this;
    }

    public MovieDetailInfoRecycleAdapter setOnCommentClickListener(TVDetailCommentRecycleAdapter.CommentClickListener listener) {
        this.mCommentClick = listener;
        return this;
    }

    public MovieDetailInfoRecycleAdapter setOnLikeClickListener(TVDetailCommentRecycleAdapter.CommentLikeListener listener) {
        this.onLikeClick = listener;
        return this;
    }

    public MovieDetailInfoRecycleAdapter setPlayClick(View.OnClickListener l) {
        this.mClick = l;
        return this;
    }

    @Override
    public int getItemCount() {
        // All five rows exist only while a parcel is held.
        return mVideoDetailParcel == null ? 0 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the position: 0 is the summary (1), 1 the episode area (5), 2 the
        // recommended list (4), 3 the comment count (8) and 4 the comment list (16). The default 0
        // cannot occur while getItemCount is at most five.
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 5;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            default:
                return 0;
        }

    }

    @Override
    public void notifyDataChanged(VideoDetailParcel data, boolean isRefresh) {
        mVideoDetailParcel = data;
        // A null parcel empties the list and returns before the nested comment adapter is touched.
        if (data == null) { notifyDataSetChanged(); return; }
        if (isRefresh && !(data == null)) {
            // The title is captured only on a refresh, so loading later pages keeps the earlier
            // title.
            TVName = data.getTitle();
        }
        // The last flag is true only for page 1 or lower: page 1 gives true and page 2 gives
        // false.
        mAdapter.updateSeasons(data.getHotCommentList(), data.getCommentList(), data.getPage() > 1 ? false : true);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return mVideoDetailParcel == null;
    }

    @Override
    public VideoDetailParcel getData() {
        return mVideoDetailParcel;
    }

    @Override
    public long getHeaderId(int i) {
        // Rows with the same id share one sticky header. Only row 4, the comment list, gets id 9;
        // every other row gets -99, which the sticky-header library treats as having no header.
        boolean isSpeicalUser = Tools.isSpeicalUser(UserSession.getInstance().userType);
        if (isSpeicalUser) {
            if (i == 4) {
                return 9L;
            } else {
                return -99L;
            }
        } else {
            // A gated user gets -99 for every row, including row 4. For example, level 2 against
            // watch level 3 shows no header at all.
            if (UserSession.getInstance().level < mVideoDetailParcel.getWatchLevel()) {
                return -99L;
            } else {
                if (i == 4) {
                    return 9L;
                } else {
                    return -99L;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tvdetail_comment_input_layout, viewGroup, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        final HeaderViewHolder h1 = (HeaderViewHolder) holder;
        // The header shows the signed-in user's avatar at 45 by 45, hides the official flag and
        // gives img_share a fixed input background.
        ImageLoadUtils2.showPictureWithAvatar(mActivity,  UserSession.getInstance().avatarUrl, h1.ivAvatar, 45, 45);
        h1.ivOfficialFlag.setVisibility(View.GONE);
        h1.img_share.setBackgroundResource(R.drawable.btn_input_2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Only the five types from getItemViewType are handled; any other type leaves holder null.
        switch (i) {
            case 1:
                holder = new IntroViewHolder(inflater.inflate(R.layout.item_recycleview_tv_detail_summary, viewGroup, false));
                break;
            case 4: // 猜你喜欢
                holder = new RecommentTViewHolder(inflater.inflate(R.layout.layout_tvshow_type, viewGroup, false));
                break;
            case 5: // 剧集区
                holder = new EpisodeViewHeaderHolder(inflater.inflate(R.layout.item_recycleview_movie_detail_episode_header, viewGroup, false));
                break;
            case 8: // 评论区
                holder = new CommentCountHolder(inflater.inflate(R.layout.item_tvdetail_comment_count_layout2, viewGroup, false));
                break;
            case 16:
                holder = new RecommendListViewHolder(inflater.inflate(R.layout.item_recyclerview_recommend_layout, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Computed once per bind and shared by the level checks in the episode, count and
        // comment-list branches.
        boolean isSpeicalUser = Tools.isSpeicalUser(UserSession.getInstance().userType);
        switch (getItemViewType(i)) {
            case 1:
                IntroViewHolder h1 = (IntroViewHolder) holder;
                h1.tvSummary.setText(Html.fromHtml(mVideoDetailParcel.getBrief(), new HtmlImageGetter(h1.tvSummary), null));
                break;
            case 4:
                RecommentTViewHolder holder4 = (RecommentTViewHolder) holder;
                // The recommended row hides its whole root when the parcel has no recommended list
                // or the list is empty.
                if (mVideoDetailParcel != null && mVideoDetailParcel.getRecomVideoList() != null && mVideoDetailParcel.getRecomVideoList().size() > 0) {
                    holder4.llytRoot.setVisibility(View.VISIBLE);
                    holder4.seasonAdapter.replaceAll(mVideoDetailParcel.getRecomVideoList());
                    // The check-more link appears only when there are more than five entries: 6
                    // entries show it and 5 hide it.
                    if (mVideoDetailParcel.getRecomVideoList().size() > 5) {
                        holder4.tvCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        holder4.tvCheckMore.setVisibility(View.GONE);
                    }
                    // A new listener holding this adapter is attached on every bind and replaces
                    // the one left on a reused holder.
                    holder4.tvCheckMore.setOnClickListener(new CheckMoreClickListener(this));

                } else {
                    holder4.llytRoot.setVisibility(View.GONE);
                }

                break;
            case 5: // 剧集
                final EpisodeViewHeaderHolder h5 = (EpisodeViewHeaderHolder) holder;
                if (isSpeicalUser) {
                    episode_head(h5);
                } else {
                    // Below the watch level the episode controls are swapped for the
                    // level-not-enough view; episode_head does the reverse.
                    if (UserSession.getInstance().level < mVideoDetailParcel.getWatchLevel()) {
                        h5.rl_center_view.setVisibility(View.GONE);
                        h5.rlyt_level_not_enough.setVisibility(View.VISIBLE);
                    } else {
                        episode_head(h5);
                    }
                }
                break;
            case 8: // 评论数
                CommentCountHolder h8 = (CommentCountHolder) holder;
                if (isSpeicalUser) {
                    h8.tvCount.setVisibility(View.VISIBLE);
                } else {
                    if (UserSession.getInstance().level < mVideoDetailParcel.getWatchLevel()) {
                        h8.tvCount.setVisibility(View.GONE);
                    } else {
                        h8.tvCount.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 16:
                final RecommendListViewHolder h16 = (RecommendListViewHolder) holder;
                // This layout's guess-like title and divider are hidden on every bind.
                h16.tv_guess_like.setVisibility(View.GONE);
                h16.view_line.setVisibility(View.GONE);
                if (isSpeicalUser) {
                    h16.rv_recommend.setVisibility(View.VISIBLE);
                    // A fresh vertical layout manager and the shared nested adapter are attached
                    // on every bind. The page builder and comment listeners are passed at this
                    // point, so values set later reach the nested adapter only on the next bind.
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    h16.rv_recommend.setLayoutManager(manager);
                    h16.rv_recommend.setAdapter(mAdapter);
                    mAdapter.setAppPageBuilder(appPageBuilder);
                    mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                } else {
                    // A gated user keeps the row but with its list hidden, matching the hidden
                    // comment count and the missing sticky header.
                    if (UserSession.getInstance().level < mVideoDetailParcel.getWatchLevel()) {
                        h16.rv_recommend.setVisibility(View.GONE);
                    } else {
                        h16.rv_recommend.setVisibility(View.VISIBLE);
                        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        h16.rv_recommend.setLayoutManager(manager);
                        h16.rv_recommend.setAdapter(mAdapter);
                        mAdapter.setAppPageBuilder(appPageBuilder);
                        mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                    }
                }
                break;
        }
    }

    /**
     * Queries the locally stored PlayingRecord rows for the season id through LitePal and returns
     * the episode of the row with the latest close time. On a tie the earliest row found wins, and
     * when no rows are found it returns 0.
     */
    private int getPlayRecord(String id) {
        int ret = 0;
        List<PlayingRecord> results = DataSupport.where("seasonId = ?", id).find(PlayingRecord.class);
        if (results != null && results.size() > 0) {
            PlayingRecord temp = results.get(0);
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getCloseTime() > temp.getCloseTime()) {
                    temp = results.get(i);
                }
            }
            ret = temp.getEpisode();
        }
        return ret;
    }

    /**
     * Shows the episode controls and hides the level notice. When no play listener was set, the
     * button keeps whatever listener it already had.
     */
    private void episode_head(EpisodeViewHeaderHolder h5) {
        h5.rl_center_view.setVisibility(View.VISIBLE);
        h5.rlyt_level_not_enough.setVisibility(View.GONE);

        if (mClick != null) {
            h5.btn_item_show_episode.setOnClickListener(mClick);
        }
    }

    /**
     * Holds the avatar, official flag and share image of the sticky comment-input header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView ivAvatar;
        private ImageView ivOfficialFlag, img_share;

        public HeaderViewHolder(View v) {
            super(v);
            ivAvatar = (SimpleDraweeView) v.findViewById(R.id.iv_avatar);
            ivOfficialFlag = (ImageView) v.findViewById(R.id.iv_official_flag);
            img_share = (ImageView) v.findViewById(R.id.img_share);
        }
    }

    public class RecommentTViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llytRoot;
        public TextView tv_type;
        public TextView tv_more;
        public RecyclerView rv;
        public TextView tvCheckMore;
        public QuickListAdapter<RecommentViewParcel> seasonAdapter;

        public RecommentTViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_more = (TextView) view.findViewById(R.id.tv_more);
            // The generic more label is hidden once, when the holder is created; this row uses
            // tvCheckMore instead.
            tv_more.setVisibility(View.GONE);
            rv = (RecyclerView) view.findViewById(R.id.rv_tvshow);
            llytRoot = (LinearLayout) view.findViewById(R.id.llyt_root);
            tvCheckMore = (TextView) view.findViewById(R.id.tv_check_more);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
            // The guess-like adapter is built when the holder is created and takes appPageBuilder
            // as it is at that moment, so setAppPageBuilder must run before this row is first
            // created.
            seasonAdapter = new TVDetailGuessLikeAdapter(mActivity).setAppPageBuilder(appPageBuilder);
            rv.setAdapter(seasonAdapter);
        }
    }

    /**
     * A horizontal list backed by its own ActorListAdapter, which is created together with the
     * holder.
     */
    public class ActorViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvActor;
        private LinearLayout llytActor;
        private ActorListAdapter adapter;

        public ActorViewHolder(View v) {
            super(v);
            llytActor = (LinearLayout) v.findViewById(R.id.llyt_actor);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvActor = (RecyclerView) v.findViewById(R.id.rv_actor);
            rvActor.setLayoutManager(manager);
            adapter = new ActorListAdapter(mActivity);
            rvActor.setAdapter(adapter);
        }


    }

    /**
     * Hosts the nested comment list for row 4; onBindViewHolder hides its guess-like title and
     * divider.
     */
    public class RecommendListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_comment_count;
        private TextView tv_guess_like;
        private RecyclerView rv_recommend;
        private View view_line;

        public RecommendListViewHolder(View v) {
            super(v);
            rv_recommend = (RecyclerView) v.findViewById(R.id.rv_recommend);
            tv_comment_count = (TextView) v.findViewById(R.id.tv_comment_count);
            tv_guess_like = (TextView) v.findViewById(R.id.tv_guess_like);
            view_line = v.findViewById(R.id.view_line);
        }
    }

    public class IntroViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSummary;
        private TextView tvMore;

        public IntroViewHolder(View v) {
            super(v);
            tvMore = (TextView) v.findViewById(R.id.tv_more);
            tvSummary = (TextView) v.findViewById(R.id.tv_summary);
            // The more-link listener is attached once per holder and receives both the holder and
            // this adapter.
            tvMore.setOnClickListener(new SummaryMoreClickListener(this, MovieDetailInfoRecycleAdapter.this));
        }
    }

    /**
     * At bind time exactly one of rl_center_view, which holds the episode button, and
     * rlyt_level_not_enough is made visible.
     */
    public class EpisodeViewHeaderHolder extends RecyclerView.ViewHolder {
        public TextView tvPlayRecord;
        private RelativeLayout rlyt_level_not_enough, rl_center_view;
        private Button btn_item_show_episode;

        public EpisodeViewHeaderHolder(View v) {
            super(v);
            rlyt_level_not_enough = (RelativeLayout) v.findViewById(R.id.rlyt_level_not_enough);
            rl_center_view = (RelativeLayout) v.findViewById(R.id.rl_center_view);
            tvPlayRecord = (TextView) v.findViewById(R.id.tv_item_tv_recorde);
            btn_item_show_episode = (Button) v.findViewById(R.id.btn_item_show_episode);
        }
    }

    public class CommentCountHolder extends RecyclerView.ViewHolder {
        private TextView tvCount;

        public CommentCountHolder(View v) {
            super(v);
            // Binding changes only this view's visibility; its text is not set in this adapter.
            tvCount = (TextView) v.findViewById(R.id.tv_comment_count);
        }
    }

}
