/*
 * Drives a five-row RecyclerView for a season's detail page: intro, episode grid, recommendations,
 * comment count and comment list, with a sticky comment-input header on the last row. Data arrives
 * through notifyDataChanged, which sorts and flags the season's play URLs, splits them into a
 * first block of up to two rows and an overflow list, and passes hot and regular comments to one
 * shared TVDetailCommentRecycleAdapter before redrawing. Binding rereads the UserSession user type
 * and level, and where needed the saved playing records and the ad-control JSON, so each redraw
 * picks up their current values. A non-special user below the season's watch level sees a level
 * notice instead of episodes, and gets no comment count, no comment list and no sticky header.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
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
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.PlayUrlParcel;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.parcel.comparator.PlayUrlComparator;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.AdViewGoogle;
import com.braneren.rrmj.society.view.AdViewTencentNative;
import com.braneren.rrmj.society.view.AdView;
import com.braneren.rrmj.society.view.ExpandableLayout;
import com.braneren.rrmj.society.view.RrmjAdView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 番剧详情 刷新Adapter
 */
public class TVDetailInfoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<SeasonDetailParcel>, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, ActivityCallback {

    /**
     * Header id for every row that gets no comment-input header; getHeaderId gives 9 only to
     * position 4, the comments row.
     */
    private static final int TYPE_PLACEHOLDER = -99;

    /**
     * Starts at 2 and is never reassigned here, so the constructor's setup block always runs.
     */
    private int iType = 2;

    /**
     * These values double as view types: getItemViewType maps each position 0 to 4 to one of them
     * and onCreateViewHolder switches on them.
     */
    public static final int TYPE_INTRO = 1;//简介
    public static final int TYPE_RECOMMEND_TV = 4;//猜你喜欢
    public static final int TYPE_EPISODE_HEADER = 5;//分集-header
    public static final int TYPE_COMMENT_COUNT = 8;//评论的数量
    public static final int TYPE_COMMENTS = 16;            //foot

    SeasonDetailParcel mSeasonDetailParcel;                      //剧集
    BaseActivity mActivity;
    View.OnClickListener mClick;

    /**
     * Maps an index in the recommendation list to the ad view shown there; the same map object is
     * handed to every TVDetailGuessLikeAdapterAD built during binding, and the ad-only branch puts
     * new views into it.
     */
    HashMap<Integer, View> ADposMap = new HashMap<>();
    private Map<String, Integer> mSpinnerArray = new HashMap<>();
    private Map<String, Integer> mSpinnerOtherArray = new HashMap<>();

    private int oldPosition = 0;
    private TVDetailCommentRecycleAdapter.CommentLikeListener onLikeClick;
    private TVDetailCommentRecycleAdapter.CommentClickListener mCommentClick;
    /**
     * Episode number of the newest playing record for this season, 0 when there is none; refreshed
     * by updatePlayRecord and on each bind of the episode grid.
     */
    int lastPlayNum;
    private int espisodeWidth = 0;
    /**
     * Episode buttons that fit across one row, set once in the constructor; twice this value is
     * the cut-off between mEpisodeLess and mEpisodeMore.
     */
    int rowCount = 0;
    String TVName = "";
    /**
     * bShowExpanable is true when the season has more play URLs than fit in two rows; bExpanable
     * is the expanded state handed to ExpandableLayout on bind.
     */
    boolean bShowExpanable = false;
    boolean bExpanable = false;
    /**
     * mEpisodeLess holds the episodes shown first (all of them when bShowExpanable is false);
     * mEpisodeMore holds the rest plus a trailing entry whose episode is "-1". Both are rebuilt
     * only on a refresh in notifyDataChanged.
     */
    private List<PlayUrlParcel> mEpisodeLess = new ArrayList<>();
    private List<PlayUrlParcel> mEpisodeMore = new ArrayList<>();
    private Map<String, Map<String, PlayUrlParcel>> mSourceOpenMap = new HashMap<>();

    public String mSelectSource = "";
    private boolean isInit = false;
    private boolean isShowShortText = true;
    long seasonID = 0;

    private SeasonItemClickListener onSeasonItemClickListener;
    private AppPage.RRAppPage.Builder appPageBuilder;

    /**
     * Loads the site logo maps, measures how many episode buttons fit across the screen and
     * creates the comment adapter that the comments row reuses for this adapter's whole life.
     */
    public TVDetailInfoRecycleAdapter(BaseActivity activity, long seasonID, AppPage.RRAppPage.Builder appPageBuilder) {
        this.mActivity = activity;
        this.seasonID = seasonID;
        this.appPageBuilder = appPageBuilder;
        if (iType == 2) {
            mSpinnerArray = CommonUtils.getTVLogo();
            mSpinnerOtherArray = CommonUtils.getTVOtherLogo();
            espisodeWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.tv_detail_episode_width);
            int paddingSize = mActivity.getResources().getDimensionPixelSize(R.dimen.padding_left_or_right);
            // Integer division drops the leftover width: with a 1080-pixel screen, 30-pixel side
            // padding and 150-pixel buttons, (1080 - 60) / 150 = 6 buttons per row.
            rowCount = (CApplication.screenWidth - paddingSize * 2) / espisodeWidth;
            mCollapsedStatus = new SparseBooleanArray();
        }

        // Starts with an empty comment list; notifyDataChanged fills it through updateSeasons.
        mAdapter = new TVDetailCommentRecycleAdapter(mActivity, null, new ArrayList<>(), "SEASON").setAppPageBuilder(appPageBuilder);
    }

    /**
     * Replaces the field with the caller's map, so the caller and every recommendation adapter
     * built afterwards share and mutate that one map.
     */
    public void setADposMap(HashMap<Integer, View> map) {
        this.ADposMap = map;
    }


    /**
     * Same value as getSeasonDetail; null before notifyDataChanged runs or after it receives null.
     */
    public SeasonDetailParcel getData() {
        return getSeasonDetail();
    }

    public interface SeasonItemClickListener {
        void onClick(long seasonId);
    }

    /**
     * The comment listeners are only stored here and handed to mAdapter when the comments row
     * binds, so a listener set after that takes effect on the next bind.
     */
    public TVDetailInfoRecycleAdapter setOnCommentClickListener(TVDetailCommentRecycleAdapter.CommentClickListener l) {
        this.mCommentClick = l;
        return this;
    }
    public TVDetailInfoRecycleAdapter setOnLikeClickListener(TVDetailCommentRecycleAdapter.CommentLikeListener l) {
        this.onLikeClick = l;
        return this;
    }

    public TVDetailInfoRecycleAdapter setOnSeasonItemClick(SeasonItemClickListener l) {
        this.onSeasonItemClickListener = l;
        return this;
    }


    public TVDetailInfoRecycleAdapter setPlayDramaClick(View.OnClickListener mClick) {
        this.mClick = mClick;
        return this;
    }

    /**
     * Rereads the newest playing record for the current season and redraws all rows; does nothing
     * when no parcel is loaded. Returns this for chaining.
     */
    public TVDetailInfoRecycleAdapter updatePlayRecord() {
        if (mSeasonDetailParcel != null) {
            lastPlayNum = getPlayRecord(mSeasonDetailParcel.getId() + "");
            notifyDataSetChanged();
        }
        return this;
    }

    public void getSpinnerData() {
        if (mSeasonDetailParcel != null && mSeasonDetailParcel.getSiteList() != null && mSeasonDetailParcel.getSiteList().size() > 0) {
            for (int i = 0; i < mSeasonDetailParcel.getSiteList().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                if (mSpinnerOtherArray.containsKey(mSeasonDetailParcel.getSiteList().get(i).getEnSite())) {
                    map.put("ivLogo", R.drawable.qita);
                    map.put("tvName", "来源网络");
                } else {
                    map.put("ivLogo", mSpinnerArray.get(mSeasonDetailParcel.getSiteList().get(i).getEnSite()));
                    map.put("tvName", mSeasonDetailParcel.getSiteList().get(i).getCnSite());
                }
            }
        }
    }

    private SparseBooleanArray mCollapsedStatus;
    /**
     * One comment adapter kept for the whole lifetime; each bind of the comments row attaches this
     * same instance, so comment data survives rebinding.
     */
    private TVDetailCommentRecycleAdapter mAdapter;

    /**
     * Any view type other than the five constants yields a null holder; getItemViewType returns
     * such a value only for positions outside 0 to 4, which getItemCount never produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        View view = null;
        switch (viewType) {
            case TYPE_INTRO: {
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_recycleview_tv_detail_summary, parent, false);
                viewHolder = new IntroViewHolder(view);
                break;
            }
            case TYPE_RECOMMEND_TV: {
                view = LayoutInflater.from(mActivity).inflate(R.layout.layout_tvshow_type, parent, false);
                viewHolder = new RecommentTViewHolder(view);

                break;
            }
            case TYPE_EPISODE_HEADER: {
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_recycleview_tv_detail_episode_header, parent, false);
                viewHolder = new EpisodeViewHeaderHolder(view);
                break;
            }
            // The comments row inflates the recommendation-list layout and hosts the comment
            // adapter in its inner RecyclerView.
            case TYPE_COMMENTS: {
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_recyclerview_recommend_layout, parent, false);
                viewHolder = new RecommendListViewHolder(view);
                break;
            }
            case TYPE_COMMENT_COUNT: {
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_tvdetail_comment_count_layout2, parent, false);
                viewHolder = new CommentCountHolder(view);
                break;
            }
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Special users bypass every watch-level check below; the flag is read from UserSession
        // afresh on each bind.
        boolean isSpecial = Tools.isSpeicalUser(UserSession.getInstance().userType);
        switch (getItemViewType(position)) {
            case TYPE_INTRO: {
                IntroViewHolder introHolder = (IntroViewHolder) holder;
                // Renders the brief as HTML, with HtmlImageGetter loading inline images into the
                // same TextView; relies on the parcel being set, which holds whenever getItemCount
                // is nonzero.
                introHolder.tvSummary.setText(android.text.Html.fromHtml(mSeasonDetailParcel.getBrief(), new HtmlImageGetter(introHolder.tvSummary), null));
                break;
            }
            case TYPE_RECOMMEND_TV: {
                RecommentTViewHolder recommendHolder = (RecommentTViewHolder) holder;
                // With recommended videos, they fill the list and the "check more" link appears
                // only past five: six videos show it, five hide it.
                if (mSeasonDetailParcel != null && mSeasonDetailParcel.getRecommendVideoList() != null && mSeasonDetailParcel.getRecommendVideoList().size() > 0) {
                    recommendHolder.llytRoot.setVisibility(View.VISIBLE);
                    TVDetailGuessLikeAdapterAD adt = new TVDetailGuessLikeAdapterAD(mActivity, mSeasonDetailParcel.getRecommendVideoList());
                    adt.setAppPageBuilder(appPageBuilder);
                    adt.setADposMap(ADposMap);
                    recommendHolder.rv.setAdapter(adt);
                    if (mSeasonDetailParcel.getRecommendVideoList().size() > 5) {
                        recommendHolder.tvCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        recommendHolder.tvCheckMore.setVisibility(View.GONE);
                    }
                    recommendHolder.tvCheckMore.setOnClickListener(new CheckMoreClickListener(this));
                } else {
                    // Without recommended videos, the list holds only ad placeholders, read from
                    // the ad-control JSON kept in CApplication.
                    List<RecommentViewParcel> viewList = new ArrayList<>();
                    Gson gson = new Gson();
                    String adJsonList = CApplication.getAdControlJson();
                    if (!TextUtils.isEmpty(adJsonList)) {
                        Type listType = new RecommendTypeToken(this).getType();
                        List<ADListControlParcel> tempLsit = gson.fromJson(adJsonList, listType);
                        List<ADListControlParcel> tempFilterList = new ArrayList<>();
                        // Keeps only ad entries whose position id is 16, then sorts them with
                        // ADSequenceComparator, which fixes the order in which placeholders are
                        // inserted below.
                        for (int i = 0; i < tempLsit.size(); i++) {
                            if (tempLsit.get(i).getPositionId() == 16) {
                                tempFilterList.add(tempLsit.get(i));
                            }
                        }
                        Collections.sort(tempFilterList, new ADSequenceComparator(this));
                        if (tempFilterList != null && tempFilterList.size() > 0) {
                            for (int i = 0; i < tempFilterList.size(); i++) {
                                int adIndex = Math.min(tempFilterList.get(i).getSequence() - 1, viewList.size());
                                // Each SDK type handled here inserts a placeholder parcel flagged
                                // as an ad and stores its newly built ad view in ADposMap under
                                // the same index; a type matching no case inserts nothing.
                                switch (tempFilterList.get(i).getSdktype()) {
                                    case "RRMJ":
                                        RecommentViewParcel model = new RecommentViewParcel();
                                        model.setIsGoogleAD(true);
                                        // viewList.add(index, ...) inserts at sequence minus one,
                                        // capped at the current list size, so an index past the
                                        // list end goes at the end instead. Sequences 1, 2, 3 fill
                                        // indices 0, 1, 2. Sequences 1 and 3 alone fill indices 0
                                        // and 1. A "WYYD" entry adds nothing, and entries after it
                                        // are capped the same way.
                                        viewList.add(adIndex, model);
                                        RrmjAdView rrmjAdView = new RrmjAdView(mActivity);
                                        rrmjAdView.adParcel = tempFilterList.get(i);
                                        ADposMap.put(adIndex, rrmjAdView.init());
                                        break;
                                    case "GDT"://广点通
                                        RecommentViewParcel modelGDT = new RecommentViewParcel();
                                        modelGDT.setIsGoogleAD(true);
                                        viewList.add(adIndex, modelGDT);
                                        AdViewTencentNative tencentAdView = new AdViewTencentNative(mActivity);
                                        tencentAdView.appId = "YOUR_GDT_APP_ID";
                                        tencentAdView.positionId = tempFilterList.get(i).getTargetUrl();
                                        ADposMap.put(adIndex, tencentAdView.init());
                                        break;
                                    case "ADMOB":
                                        RecommentViewParcel modelGoogle = new RecommentViewParcel();
                                        modelGoogle.setIsGoogleAD(true);
                                        viewList.add(adIndex, modelGoogle);
                                        AdViewGoogle googleAdView = new AdViewGoogle(mActivity);
                                        googleAdView.showInList = true;
                                        googleAdView.adUnitId = tempFilterList.get(i).getTargetUrl();
                                        ADposMap.put(adIndex, googleAdView.init());
                                        break;
                                    case "EAD":
                                        RecommentViewParcel modelEAD = new RecommentViewParcel();
                                        modelEAD.setIsGoogleAD(true);
                                        viewList.add(adIndex, modelEAD);
                                        AdView eadAdView = new AdView(mActivity);
                                        eadAdView.adParcel = tempFilterList.get(i);
                                        ADposMap.put(adIndex, eadAdView.init());
                                        break;
                                    case "WYYD":
                                        break;
                                }
                            }
                        }
                    }
                    // A new adapter is built on every bind, so the ad placeholders and their
                    // ADposMap entries are recreated each time this row is redrawn.
                    TVDetailGuessLikeAdapterAD adt = new TVDetailGuessLikeAdapterAD(mActivity, viewList);
                    adt.setAppPageBuilder(appPageBuilder);
                    adt.setADposMap(ADposMap);
                    recommendHolder.rv.setAdapter(adt);
                    recommendHolder.llytRoot.setVisibility(View.VISIBLE);
                    // Ad-only lists never show the "check more" link.
                    recommendHolder.tvCheckMore.setVisibility(View.GONE);
                }
                break;
            }
            // Exactly one of three panels ends up visible: the episode grid, the level notice or
            // the no-episode notice.
            case TYPE_EPISODE_HEADER: {
                EpisodeViewHeaderHolder holder1 = (EpisodeViewHeaderHolder) holder;


                if (isSpecial) {
                    if (mSeasonDetailParcel.getPlayUrlList() != null && mSeasonDetailParcel.getPlayUrlList().size() != 0) {
                        holder1.rl_center_view.setVisibility(View.VISIBLE);
                        holder1.rlyt_level_not_enough.setVisibility(View.GONE);
                        holder1.rlyt_not_episode.setVisibility(View.GONE);
                        episode_head(holder1);
                    } else {
                        holder1.rl_center_view.setVisibility(View.GONE);
                        holder1.rlyt_level_not_enough.setVisibility(View.GONE);
                        holder1.rlyt_not_episode.setVisibility(View.VISIBLE);
                    }
                } else if (UserSession.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                    holder1.rl_center_view.setVisibility(View.GONE);
                    holder1.rlyt_level_not_enough.setVisibility(View.VISIBLE);
                    holder1.rlyt_not_episode.setVisibility(View.GONE);
                } else {
                    if (mSeasonDetailParcel.getPlayUrlList() != null && mSeasonDetailParcel.getPlayUrlList().size() != 0) {
                        holder1.rl_center_view.setVisibility(View.VISIBLE);
                        holder1.rlyt_level_not_enough.setVisibility(View.GONE);
                        holder1.rlyt_not_episode.setVisibility(View.GONE);
                        episode_head(holder1);
                    } else {
                        holder1.rl_center_view.setVisibility(View.GONE);
                        holder1.rlyt_level_not_enough.setVisibility(View.GONE);
                        holder1.rlyt_not_episode.setVisibility(View.VISIBLE);
                    }

                }

                break;
            }
            // The count text follows the same level rule as the episode row: hidden only for a
            // non-special user below the watch level.
            case TYPE_COMMENT_COUNT: {
                CommentCountHolder commentCountHolder = (CommentCountHolder) holder;
                if (isSpecial) {
                    commentCountHolder.tvCount.setVisibility(View.VISIBLE);
                } else {
                    if (UserSession.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                        commentCountHolder.tvCount.setVisibility(View.GONE);
                    } else {
                        commentCountHolder.tvCount.setVisibility(View.VISIBLE);
                    }
                }

                break;
            }
            case TYPE_COMMENTS: {

                RecommendListViewHolder holder1 = (RecommendListViewHolder) holder;
                holder1.tv_guess_like.setVisibility(View.GONE);
                holder1.view_line.setVisibility(View.GONE);
                if (isSpecial) {
                    holder1.rv_recommend.setVisibility(View.VISIBLE);
                    // A fresh vertical LinearLayoutManager and the shared mAdapter are attached on
                    // each bind, and the stored comment listeners are pushed to mAdapter at the
                    // same time.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) ;
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder1.rv_recommend.setLayoutManager(linearLayoutManager);
                    holder1.rv_recommend.setAdapter(mAdapter);
                    mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                } else {
                    if (UserSession.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                        holder1.rv_recommend.setVisibility(View.GONE);
                    } else {
                        holder1.rv_recommend.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) ;
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        holder1.rv_recommend.setLayoutManager(linearLayoutManager);
                        holder1.rv_recommend.setAdapter(mAdapter);
                        mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                    }
                }

                break;
            }

            default:
                break;
        }
    }


    /**
     * Stores the parcel, rebuilds the episode split only when isRefresh is true, then passes
     * comments to mAdapter and redraws. A null parcel is stored without any redraw.
     */
    @Override
    public void notifyDataChanged(SeasonDetailParcel mSeasonDetailParcel, boolean isRefresh) {
        this.mSeasonDetailParcel = mSeasonDetailParcel;
        if (this.mSeasonDetailParcel != null) {
            if (isRefresh) {
                mEpisodeLess.clear();
                mEpisodeMore.clear();
                getSpinnerData();

                if (this.mSeasonDetailParcel != null && this.mSeasonDetailParcel.getPlayUrlList() != null && this.mSeasonDetailParcel.getPlayUrlList().size() > 0) {
                    // Sorts the parcel's own list in place, so later readers of getPlayUrlList see
                    // the comparator's order.
                    Collections.sort(this.mSeasonDetailParcel.getPlayUrlList(), new PlayUrlComparator());
                    // Marks as new every play URL whose episode equals an entry of the new-episode
                    // list; every pair is compared, so the work grows with the product of both
                    // list sizes.
                    if (this.mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList() != null && this.mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList().size() != 0) {
                        for (int i = 0; i < this.mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList().size(); i++) {
                            for (int j = 0; j < this.mSeasonDetailParcel.getPlayUrlList().size(); j++) {
                                if (this.mSeasonDetailParcel.getPlayUrlList().get(j).getEpisode().equals(this.mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList().get(i))) {
                                    this.mSeasonDetailParcel.getPlayUrlList().get(j).setNew(true);
                                }
                            }
                        }
                    }

                    // Example with rowCount 6: 12 play URLs fit in two rows and all go to
                    // mEpisodeLess; 13 set bShowExpanable.
                    bShowExpanable = (this.mSeasonDetailParcel.getPlayUrlList().size() > rowCount * 2) ? true : false;
                    if (bShowExpanable) {
                        int count = rowCount * 2;
                        int i = 0;
                        for (i = 0; i < this.mSeasonDetailParcel.getPlayUrlList().size(); i++) {
                            mEpisodeLess.add(this.mSeasonDetailParcel.getPlayUrlList().get(i));
                            if (mEpisodeLess.size() == count)
                                break;
                        }
                        // without a break, continue after the last episode so only the end marker is added
                        if (i == this.mSeasonDetailParcel.getPlayUrlList().size()) {
                            i--;
                        }
                        // With count 12 and 15 play URLs, the first loop adds indices 0 to 11 and
                        // breaks at i = 11; this loop then adds indices 12, 13 and 14 and, at j =
                        // 15, the "-1" end entry, so mEpisodeMore holds four items.
                        for (int j = i + 1; j <= this.mSeasonDetailParcel.getPlayUrlList().size(); j++) {
                            if (j != this.mSeasonDetailParcel.getPlayUrlList().size()) {
                                mEpisodeMore.add(this.mSeasonDetailParcel.getPlayUrlList().get(j));
                            } else {
                                PlayUrlParcel model = new PlayUrlParcel();
                                model.setEpisode("-1");
                                mEpisodeMore.add(model);
                            }
                        }
                    } else {
                        for (int i = 0; i < this.mSeasonDetailParcel.getPlayUrlList().size(); i++) {
                            mEpisodeLess.add(this.mSeasonDetailParcel.getPlayUrlList().get(i));
                        }
                    }

                    // TVName changes only when the season has play URLs; otherwise the previous
                    // title stays.
                    TVName = this.mSeasonDetailParcel.getTitle();

                }
            }
            // Runs on every call with a non-null parcel, refresh or not; the third argument is
            // true only when the parcel's page is 1 or lower.
            mAdapter.updateSeasons(this.mSeasonDetailParcel.getHotCommentList(), this.mSeasonDetailParcel.getCommentList(), this.mSeasonDetailParcel.getPage() > 1 ? false : true);

            notifyDataSetChanged();
        }
    }

    public SeasonDetailParcel getSeasonDetail() {
        return mSeasonDetailParcel;
    }

    /**
     * Empty exactly when no parcel is stored.
     */
    @Override
    public boolean isEmpty() {
        return mSeasonDetailParcel == null;
    }

    /**
     * Gives the comments row (position 4) header id 9 when the user is special or meets the watch
     * level; every other row, and every row for a blocked user, gets TYPE_PLACEHOLDER. For
     * non-special users it reads mSeasonDetailParcel, so a parcel must be loaded.
     */
    @Override
    public long getHeaderId(int i) {
        if (Tools.isSpeicalUser(UserSession.getInstance().userType)) {
            if (i == 4) {
                return 9;
            }
        } else {
            if (UserSession.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                return TYPE_PLACEHOLDER;
            } else {
                if (i == 4) {
                    return 9;
                }
            }
        }
        return TYPE_PLACEHOLDER;
    }

    /**
     * Every header is the comment input bar; getHeaderId decides which row carries it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tvdetail_comment_input_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Shows the signed-in user's avatar at 45 by 45, hides the official flag and sets the input
     * button background; the position is not used.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder holder1 = (HeaderViewHolder) holder;
        ImageLoadUtils2.showPictureWithAvatar(mActivity, UserSession.getInstance().avatarUrl, holder1.ivAvatar, 45, 45);
        holder1.ivOfficialFlag.setVisibility(View.GONE);
        holder1.img_share.setBackgroundResource(R.drawable.btn_input_2);
    }

    /**
     * Always five rows once a parcel is set, in the fixed order of getItemViewType; each row hides
     * its own content when it has nothing to show.
     */
    @Override
    public int getItemCount() {
        return mSeasonDetailParcel == null ? 0 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_INTRO;
            case 1:
                return TYPE_EPISODE_HEADER;
            case 2:
                return TYPE_RECOMMEND_TV;
            case 3:
                return TYPE_COMMENT_COUNT;
            case 4:
                return TYPE_COMMENTS;
        }
        // 0 matches no view type, so onCreateViewHolder would return null for it.
        return 0;
    }

    /**
     * Queries LitePal for every PlayingRecord of the season and returns the episode of the one
     * with the greatest close time, or 0 when there is none.
     */
    private int getPlayRecord(String seasonId) {
        int lastPlayNum = 0;
        List<PlayingRecord> recordList = DataSupport.where("seasonId = ?", seasonId).find(PlayingRecord.class);
        if (recordList != null && recordList.size() > 0) {
            PlayingRecord temp = recordList.get(0);
            // Strict greater-than keeps the first record on ties: close times 100, 250 and 250 on
            // episodes 3, 5 and 7 give episode 5.
            for (int i = 0; i < recordList.size(); i++) {
                if (recordList.get(i).getCloseTime() > temp.getCloseTime()) {
                    temp = recordList.get(i);
                }
            }
            lastPlayNum = temp.getEpisode();
        }
        return lastPlayNum;
    }


    /**
     * Fills the visible episode panel: last-watched text from the database, the expanded state and
     * two new tag adapters over mEpisodeLess and mEpisodeMore. Called from the episode-row bind
     * only when play URLs exist.
     */
    private void episode_head(EpisodeViewHeaderHolder holder1) {
        holder1.rl_center_view.setVisibility(View.VISIBLE);
        holder1.rlyt_level_not_enough.setVisibility(View.GONE);
        // Reads the database on every bind, so the text follows playing records written since the
        // last refresh.
        lastPlayNum = getPlayRecord(mSeasonDetailParcel.getId() + "");
        if (mSeasonDetailParcel != null && lastPlayNum != 0) {
            holder1.tvPlayRecord.setVisibility(View.VISIBLE);
            holder1.tvPlayRecord.setText("上次观看到第" + lastPlayNum + "集");
        } else {
            holder1.tvPlayRecord.setText("无观看记录");
            holder1.tvPlayRecord.setVisibility(View.GONE);
        }

        // Without overflow the expandable layout's state is left as it was.
        if (bShowExpanable) {
            holder1.el_item_tv_episode.setExpanded(bExpanable, true);

        }
        // Only the less adapter receives the holder; both lists come from the last refresh in
        // notifyDataChanged.
        EpisodeLessAdapter adapterLess = new EpisodeLessAdapter(this, mEpisodeLess, holder1);
        holder1.tfl_item_tv_episode_less.setAdapter(adapterLess);
        EpisodeMoreAdapter adapterMore = new EpisodeMoreAdapter(this, mEpisodeMore);
        holder1.tfl_item_tv_episode_more.setAdapter(adapterMore);
    }


    /**
     * Holder for the recommendation row; its vertical layout manager is set once here, while its
     * adapter is replaced on each bind.
     */
    public class RecommentTViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llytRoot;
        public TextView tv_type;
        public RecyclerView rv;
        public QuickListAdapter<RecommentViewParcel> seasonAdapter;
        public TextView tv_more;
        public TextView tvCheckMore;


        public RecommentTViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_more = (TextView) view.findViewById(R.id.tv_more);
            tv_more.setVisibility(View.GONE);
            rv = (RecyclerView) view.findViewById(R.id.rv_tvshow);
            llytRoot = (LinearLayout) view.findViewById(R.id.llyt_root);
            tvCheckMore = (TextView) view.findViewById(R.id.tv_check_more);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(llm);
        }

    }


    /**
     * Holder for a horizontal actor list whose ActorListAdapter is created once at construction.
     */
    public class ActorViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llytActor;
        private RecyclerView rvActor;
        private ActorListAdapter adapter;

        public ActorViewHolder(View view) {
            super(view);
            llytActor = (LinearLayout) view.findViewById(R.id.llyt_actor);
            LinearLayoutManager llm = new LinearLayoutManager(mActivity);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvActor = (RecyclerView) view.findViewById(R.id.rv_actor);
            rvActor.setLayoutManager(llm);
            adapter = new ActorListAdapter(mActivity);
            rvActor.setAdapter(adapter);
        }
    }

    /**
     * Intro row holder; clicks on the more link are handled by IntroMoreClickListener, which
     * receives this holder and the outer adapter.
     */
    public class IntroViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSummary;
        private TextView tvMore;

        public IntroViewHolder(View view) {
            super(view);
            tvMore = (TextView) view.findViewById(R.id.tv_more);
            tvSummary = (TextView) view.findViewById(R.id.tv_summary);
            tvMore.setOnClickListener(new IntroMoreClickListener(this, TVDetailInfoRecycleAdapter.this));
        }
    }

    /**
     * Episode-row holder with the three mutually exclusive panels and the two tag layouts that
     * episode_head fills.
     */
    public class EpisodeViewHeaderHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlyt_level_not_enough;
        private RelativeLayout rl_center_view;

        public ExpandableLayout el_item_tv_episode;
        public TagFlowLayout tfl_item_tv_episode_less;
        public TextView tvPlayRecord;
        public TagFlowLayout tfl_item_tv_episode_more;
        private RelativeLayout rlyt_not_episode;


        public EpisodeViewHeaderHolder(View view) {
            super(view);
            rlyt_level_not_enough = (RelativeLayout) view.findViewById(R.id.rlyt_level_not_enough);
            rl_center_view = (RelativeLayout) view.findViewById(R.id.rl_center_view);

            el_item_tv_episode = (ExpandableLayout) view.findViewById(R.id.el_item_tv_episode);
            tfl_item_tv_episode_less = (TagFlowLayout) view.findViewById(R.id.tfl_item_tv_episode_less);
            tfl_item_tv_episode_more = (TagFlowLayout) view.findViewById(R.id.tfl_item_tv_episode_more);
            tvPlayRecord = (TextView) view.findViewById(R.id.tv_item_tv_recorde);
            rlyt_not_episode = (RelativeLayout) view.findViewById(R.id.rlyt_not_episode);
        }
    }


    /**
     * Holds only the count text, whose visibility is the one thing binding changes.
     */
    public class CommentCountHolder extends RecyclerView.ViewHolder {

        private TextView tvCount;

        public CommentCountHolder(View itemView) {
            super(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
        }
    }

    /**
     * Holder for the sticky comment-input header built in onCreateHeaderViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView ivAvatar;
        private ImageView ivOfficialFlag;
        private ImageView img_share;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            ivOfficialFlag = (ImageView) itemView.findViewById(R.id.iv_official_flag);
            img_share = (ImageView) itemView.findViewById(R.id.img_share);
        }
    }


    /**
     * Comments row holder; binding hides tv_guess_like and view_line and leaves tv_comment_count
     * untouched.
     */
    public class RecommendListViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rv_recommend;
        private TextView tv_comment_count;
        private TextView tv_guess_like;
        private View view_line;

        public RecommendListViewHolder(View itemView) {
            super(itemView);
            rv_recommend = (RecyclerView) itemView.findViewById(R.id.rv_recommend);
            tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
            tv_guess_like = (TextView) itemView.findViewById(R.id.tv_guess_like);
            view_line = itemView.findViewById(R.id.view_line);

        }
    }
}
