/*
 * Shows one community's detail screen: a swipe-to-refresh list of posts under a header whose
 * layout depends on where the screen was opened from. onCreate reads the source type and the forum
 * parcel from the intent. initView then builds the matching header and wires the list to a paging
 * helper fed by a data source constructed with this activity. The package-visible request methods
 * take the helper's response sender and a page number, so their listener classes can deliver
 * results back to the list. Requests go through the application's Volley queue under per-purpose
 * tags, which onDestroy cancels. Join, leave, sort order, posting and manual refresh are all
 * driven from btnClickEvent.
 */
package com.braneren.rrmj.society.ui.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.melnykov.fab.FloatingActionButton;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.ArticleView4TopParcel;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityDetailActivity extends BaseActivity {
    /**
     * 表示来自于综合-推荐
     */
    public static final int TYPE_FROM_TOP_ZONGHE_TUIJIAN = 1;
    /**
     * 表示来自于热门排行
     */
    public static final int TYPE_FROM_SHOWS_FORUM = 2;
    /**
     * 点击卡片跳转
     */
    public static final int TYPE_FROM_CENTER_TV = 3;
    /**
     * 专区信息获取
     */
    private static final String VOLLEY_TAG_FORUM_GET_INFO = "forum_detail_activity_get_info";
    /**
     * 专区帖子获取
     */
    private static final String VOLLEY_TAG_FORUM_GET_POST = "forum_detail_activity_get_post";
    /**
     * 帖子置顶获取
     */
    private static final String VOLLEY_TAG_FORUM_GET_TOP_POST = "forum_detail_activity_get_top_post";
    /**
     * 加入专区
     */
    private static final String VOLLEY_TAG_FORUM_JOIN = "forum_detail_activity_join";
    /**
     * 退出专区
     */
    private static final String VOLLEY_TAG_FORUM_CANCEL_JOIN = "forum_detail_activity_cancel_join";
    /**
     * 用户签到
     */
    private final String VOLLEY_TAG_USER_GO_SIGN = "user_center_fragment_go_sign";

    /**
     * Banner across the top. It is hidden for the recommendation and card-click sources and shown
     * for the others.
     */
    private ImageView ivForumBanner;
    /**
     * Frame drawn over the banner. It is shown and hidden together with ivForumBanner.
     */
    private ImageView ivForumBannerDrame;

    /**
     * Passed to the list helper's constructor, so pulling down reloads the list. initView looks it
     * up twice from the same id.
     */
    SwipeRefreshLayout srl_refresh;
    private ListView mListView;
    ArticleListAdapter adapter;
    /**
     * Container that top-article rows are appended to. Its child count decides whether the first
     * post row shows a divider.
     */
    LinearLayout llytTopArticle;
    private RelativeLayout rlytActionBar;
    FloatingActionButton fab;

    /**
     * Poster, name, counts and focus toggle found in the activity layout. These are only assigned
     * when the source is not TYPE_FROM_TOP_ZONGHE_TUIJIAN.
     */
    private ImageView ivForumPoster1;
    private TextView tvForumName1;
    private TextView tvForumPeopleArticles1;
    private TextView tvFocusStatus1;

    /**
     * The same four views inside the list header. setTypeHeaderView and setFocusStatus write both
     * sets so they always show the same forum state.
     */
    ImageView ivForumPoster2;
    private TextView tvForumName2;
    private TextView tvForumPeopleArticles2;
    private TextView tvFocusStatus2;
    /**
     * Focus icons. initView gives them bounds because setCompoundDrawables draws each drawable
     * using its own bounds.
     */
    private Drawable drFocused;
    private Drawable drUnFocus;
    /**
     * Toggle that flips currentListSortType and shows the icon for the newly chosen order.
     */
    private TextView tvChangeSortType;
    private Drawable drSortByCreateTime;
    private Drawable drSortByLastReply;

    /**
     * Action-bar background whose alpha sets how opaque the bar is: 255 for the recommendation
     * source, 0 otherwise. It is package-private, like the poster-position fields, so other
     * classes in this package can change it.
     */
    Drawable bgDrawable;
    /**
     * 数据来源类型类型
     */
    int fromType;
    int prevVisibleItem;
    /**
     * 当前帖子列表排序方式
     */
    private String currentListSortType = "";

    public DataSource<List<ArticleView4ListParcel>> mDataSource;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Paging helper. refresh() is called on first open, after a sort change, on a refresh tap and
     * on a matching RefreshEvent; onDestroy destroys it.
     */
    com.shizhefei.mvc.MVCHelper<List<ArticleView4ListParcel>> listViewHelper;

    /**
     * On-screen Y of the header poster, captured in initView. ivPosterLocation receives x then y
     * from getLocationOnScreen.
     */
    int ivPosterMarginTop = 0;
    int[] ivPosterLocation = new int[2];

    /**
     * Forum read from the intent. setFocusStatus keeps its focus flag in step with the buttons,
     * and that flag decides whether a tap joins or leaves.
     */
    ForumParcel mForumParcel;

    /**
     * Both are built in the constructor so they exist before initView hands them to the helper and
     * the list. Each receives this activity.
     */
    public CommunityDetailActivity() {
        mDataSource = new ForumPostDataSource(this);
        mOnItemClickListener = new PostItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail2);
        // A missing extra falls back to the recommendation source, which uses the top-article-only
        // header and an opaque bar.
        fromType = getIntent().getIntExtra("key_integer", TYPE_FROM_TOP_ZONGHE_TUIJIAN);
        mForumParcel = getIntent().getParcelableExtra("key_parcel");
        initView();
        // The card-click source skips filling the header; initView has already hidden its banner
        // and frame.
        if (fromType != TYPE_FROM_CENTER_TV) {
            setTypeHeaderView(mForumParcel, fromType);
        }
    }

    /**
     * 初始化数据
     */
    private void initView() {
        rlytActionBar = (RelativeLayout) findViewById(R.id.rlyt_action_bar);
        // mutate() gives this drawable its own state, so changing its alpha does not alter other
        // users of the same resource. Alpha starts at 0, leaving the bar transparent over the
        // banner.
        bgDrawable = getResources().getDrawable(R.drawable.bg_titlebar_blue);
        if (bgDrawable != null) {
            bgDrawable.mutate();
            bgDrawable.setAlpha(0);
            if (rlytActionBar != null) {
                rlytActionBar.setBackgroundDrawable(bgDrawable);
            }
        }

        drSortByCreateTime = getResources().getDrawable(R.drawable.ic_forum_detail_change_sort_by_create_time);
        drSortByLastReply = getResources().getDrawable(R.drawable.ic_forum_detail_change_sort_by_last_reply);
        // Bounds are required because the sort icons are applied with setCompoundDrawables, which
        // uses them as given.
        drSortByCreateTime.setBounds(0, 0, drSortByCreateTime.getMinimumWidth(), drSortByCreateTime.getMinimumHeight());
        drSortByLastReply.setBounds(0, 0, drSortByLastReply.getMinimumWidth(), drSortByLastReply.getMinimumHeight());
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        mListView = (ListView) findViewById(R.id.list_view);
        tvChangeSortType = (TextView) findViewById(R.id.tv_change_sort_type);

        ivForumBanner = (ImageView) findViewById(R.id.iv_forum_banner);
        ivForumBannerDrame = (ImageView) findViewById(R.id.iv_forum_banner_drame);
        // mForumParcel must be non-null here. setTypeHeaderView may later reload the banner with a
        // vertical placeholder.
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mActivity, mForumParcel.getIconUrl(), ivForumBanner);

        View header = null;
        // Recommendation source: the header holds only the top-article list, the outer placeholder
        // is hidden, and the bar is fully opaque since no banner sits behind it.
        if (fromType == TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
            header = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_forum_detail_top_article, null);
            llytTopArticle = (LinearLayout) header.findViewById(R.id.llyt_top_article);
            if (findViewById(R.id.include_first_placehold) != null) {
                findViewById(R.id.include_first_placehold).setVisibility(View.GONE);
            }
            if (bgDrawable != null) {
                bgDrawable.setAlpha(255);
            }
        } else {
            // All other sources get the full forum header. Both view sets are found only in this
            // branch, so setTypeHeaderView and setFocusStatus depend on it having run.
            header = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_forum_detail, null);
            llytTopArticle = (LinearLayout) header.findViewById(R.id.llyt_top_article);
            tvFocusStatus2 = (TextView) header.findViewById(R.id.tv_focus_status);
            tvForumName2 = (TextView) header.findViewById(R.id.tv_forum_name);
            tvForumPeopleArticles2 = (TextView) header.findViewById(R.id.tv_forum_people_topic);
            ivForumPoster2 = (ImageView) header.findViewById(R.id.iv_forum_poster);

            drFocused = getResources().getDrawable(R.drawable.ic_attention_p);
            drUnFocus = getResources().getDrawable(R.drawable.ic_attention_n);
            drFocused.setBounds(0, 0, drFocused.getMinimumWidth(), drFocused.getMinimumHeight());
            drUnFocus.setBounds(0, 0, drUnFocus.getMinimumWidth(), drUnFocus.getMinimumHeight());
            tvFocusStatus1 = (TextView) findViewById(R.id.tv_focus_status);
            tvForumName1 = (TextView) findViewById(R.id.tv_forum_name);
            tvForumPeopleArticles1 = (TextView) findViewById(R.id.tv_forum_people_topic);
            ivForumPoster1 = (ImageView) findViewById(R.id.iv_forum_poster);

            // Records the header poster's on-screen Y as reported at this point in setup.
            ivForumPoster2.getLocationOnScreen(ivPosterLocation);
            ivPosterMarginTop = ivPosterLocation[1];
            //设置banner外面的placehold
            if (findViewById(R.id.include_first_placehold) != null) {
                findViewById(R.id.include_first_placehold).setVisibility(View.VISIBLE);
            }
            if (bgDrawable != null) {
                bgDrawable.setAlpha(0);
            }
        }

        // Card-click source: runs after the branch above has built the full header, then hides the
        // outer placeholder, banner and frame so only the list header shows forum info.
        if (fromType == TYPE_FROM_CENTER_TV) {
            //来自中心-卡片点击跳转
            if (findViewById(R.id.include_first_placehold) != null) {
                findViewById(R.id.include_first_placehold).setVisibility(View.GONE);
            }

            if (ivForumBanner != null) {
                    ivForumBanner.setVisibility(View.GONE);
            }

            ivForumBannerDrame.setVisibility(View.GONE);
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        mListView = (ListView) findViewById(R.id.list_view);
        if (mListView != null) mListView.setOnItemClickListener(mOnItemClickListener);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        // Order matters: the helper gets the data source, then the adapter, and only then does
        // refresh() start the first load.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<ArticleView4ListParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new ArticleListAdapter(mActivity);
        // isSelectable false keeps the header out of item clicks. It is added before the helper
        // receives the adapter.
        mListView.addHeaderView(header, null, false);

        //设置adapter
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
        // The listener receives this activity so it can reach the package-private scroll and
        // poster fields.
        mListView.setOnScrollListener(new ListScrollListener(this));


    }

    /**
     * 设置专区详情页从不同的数据源跳转所在header的布局样式
     *
     * @param parcel   专区数据
     * @param fromType 数据来源类型
     */
    final void setTypeHeaderView(ForumParcel parcel, int fromType) {
        // Recommendation source shows no banner. Other sources show it and fill both view sets;
        // the card-click source never reaches this method.
        if (fromType == TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
            ivForumBanner.setVisibility(View.GONE);
            ivForumBannerDrame.setVisibility(View.GONE);
        } else {
            ivForumBanner.setVisibility(View.VISIBLE);
            ivForumBannerDrame.setVisibility(View.VISIBLE);

            // The same icon URL feeds both posters and the banner.
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, parcel.getIconUrl(), ivForumPoster1);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, parcel.getIconUrl(), ivForumPoster2);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, parcel.getIconUrl(), ivForumBanner);
            tvForumPeopleArticles1.setText("" + parcel.getUserCount() + "" + parcel.getArticleCount());
            tvForumPeopleArticles2.setText("" + parcel.getUserCount() + "" + parcel.getArticleCount());
            tvForumName1.setText(parcel.getName());
            tvForumName2.setText(parcel.getName());
            // Applies the parcel's focus flag to both focus buttons.
            setFocusStatus(parcel.isFocus());
        }
    }

    /**
     * 所有从不同数据源过来的帖子列表都得到直接从seriesId查询
     *
     * @param seriesId 专区的id
     * @param callback 回调
     * @param page     页码
     */
    final void getArticleArticle(String seriesId, com.shizhefei.mvc.ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        // currentListSortType is read when the request is built, so a sort toggle followed by
        // refresh() fetches the new order. The page goes out as text, e.g. 2 becomes "2". The tag
        // lets onDestroy cancel pending page loads.
        PostListResponseListener mSuccessListener
                = new PostListResponseListener(this, mActivity, callback, page);
        ApiRequest mApiRequest = new ApiRequest(mActivity, ApiUrls.getForumArticleListUrl(),
                ApiParams.getArticleListParams(seriesId, currentListSortType, String.valueOf(page), "", 0, UserSession.getInstance().userId), mSuccessListener,
                new PostListErrorListener(this, mActivity, mHandler, callback));
        CApplication.getInstance().addToRequestQueue(mApiRequest, VOLLEY_TAG_FORUM_GET_POST);
    }

    /**
     * 获取专区的头部数据
     *
     * @param userid   当前的用户
     * @param seriesId 专区的id
     * @param callback 回调
     * @param page     页码
     */
    final void getCommunityInfo(String userid, String seriesId, com.shizhefei.mvc.ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        // Header info is fetched for the given user and series. Both listeners receive the
        // helper's callback so they can report to the list.
        String url = ApiUrls.getCommunityInfoUrl();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("seriesId", seriesId);
        CommunityInfoResponseListener successListener
                = new CommunityInfoResponseListener(this, mActivity, callback, page);
        CommunityInfoErrorListener errorListener
                = new CommunityInfoErrorListener(this, mActivity, mHandler, callback);
        ApiRequest mApiRequest = new ApiRequest(
                mActivity, url, params, successListener, errorListener);
        CApplication.getInstance().addToRequestQueue(mApiRequest, VOLLEY_TAG_FORUM_GET_INFO);
    }

    /**
     * 获取专区的置顶文章
     *
     * @param seriesId 专区的id
     * @param callback 回调
     * @param page     页码
     */
    final void getTopArticle(final String seriesId, com.shizhefei.mvc.ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        final String url = ApiUrls.getTopArticleUrl();
        Map<String, String> params = new HashMap<>();
        // The series id is sent under the key communityId. The success listener also gets
        // seriesId.
        params.put("communityId", seriesId);
        TopArticleResponseListener successListener
                = new TopArticleResponseListener(this, mActivity, seriesId, callback, page);
        TopArticleErrorListener errorListener
                = new TopArticleErrorListener(this, mActivity, mHandler, callback);
        ApiRequest mApiRequest = new ApiRequest(
                mActivity, url, params, successListener, errorListener);
        CApplication.getInstance().addToRequestQueue(mApiRequest, VOLLEY_TAG_FORUM_GET_TOP_POST);
    }

    /**
     * 添加置顶的文章
     *
     * @param data       置顶文章的数据
     * @param llytParent 置顶文章的父控件
     */
    final void addTopArticle(ArticleView4TopParcel data, LinearLayout llytParent) {
        // Each call appends one row, and nothing here clears llytParent, so rows accumulate across
        // calls. Tapping a row goes to TopArticleClickListener with that row's data.
        LinearLayout llyt = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_post_top, null);
        TextView topicTitle = (TextView) llyt.findViewById(R.id.tv_article_top_title);
        topicTitle.setText(data.getTitle());
        llyt.setOnClickListener(new TopArticleClickListener(this, data));
        llytParent.addView(llyt);
    }

    /**
     * 列表适配器
     */
    final class ArticleListAdapter extends QuickListAdapter {
        public ArticleListAdapter(Activity activity) {
            super(activity, R.layout.item_listview_forum_detail);
        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, Object object) {
            ArticleView4ListParcel item = (ArticleView4ListParcel) object;
            // Positions here exclude the header, so 0 is the first post and only it can show the
            // divider. For the recommendation source it shows only when at least one top article
            // was added: zero top articles hides it. Other sources always show it.
            if (helper.getPosition() == 0) {
                if (fromType == TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
                    if (llytTopArticle.getChildCount() == 0) {
                        helper.setVisible(R.id.view_divider, View.GONE);
                    } else {
                        helper.setVisible(R.id.view_divider, View.VISIBLE);
                    }
                } else {
                    helper.setVisible(R.id.view_divider, View.VISIBLE);
                }

            } else {
                helper.setVisible(R.id.view_divider, View.GONE);
            }
            helper.setText(R.id.tv_post_summary, item.getAuthor().getNickName());
            // The time column follows the sort: "createTime" shows creation time; any other value
            // shows last-reply time.
            if (currentListSortType.equals("createTime")) {
                helper.setText(R.id.tv_post_time, item.getCreateTimeStr());
            } else {
                helper.setText(R.id.tv_post_time, item.getLastReplyTimeStr());
            }
            helper.setText(R.id.tv_reply_content, "" + String.valueOf(item.getReplyCount()));
            helper.setText(R.id.tv_post_title, item.getTitle());
            // The picture icon is visible only when the post has an image.
            helper.setVisible(R.id.iv_post_pic, item.isHasImg());
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tearing down the helper and cancelling every tagged request stops late responses from
        // reaching listeners of a finished activity.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FORUM_GET_POST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FORUM_GET_INFO);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FORUM_GET_TOP_POST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FORUM_JOIN);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FORUM_CANCEL_JOIN);
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_forum_detail_back:
                finish();
                break;
            case R.id.fab:
            	// Posting needs login. If the session requires signing and signCount is below 2,
            	// the dialog shows instead: signCount 1 opens the dialog, 2 opens the publish
            	// screen. Each branch ends in break, so control never falls into the next case.
            	if (isLogin()) {
            		if (UserSession.getInstance().signRequired && UserSession.getInstance().signCount < 2) {
                               dialog();

                       } else {
                           ActivityUtils.goPublishArticleActivity(mActivity);
                       }
                       break;
				}else{
					ActivityUtils.goLoginActivity(mActivity);
					break;
				}
            case R.id.ibtn_forum_detail_refresh:
                // Scrolls to the top before reloading, so the first page is in view.
                mListView.smoothScrollToPosition(0);
                listViewHelper.refresh();
                break;
            case R.id.tv_change_sort_type:
                // Sort alternates between "" and "createTime". The icon shows the chosen order,
                // and the list scrolls up and refreshes so the new order applies from the first
                // page.
                if (currentListSortType.equals("createTime")) {
                    currentListSortType = "";
                    tvChangeSortType.setText("");
                    tvChangeSortType.setCompoundDrawables(null, null, drSortByLastReply, null);
                } else {
                    currentListSortType = "createTime";
                    tvChangeSortType.setText("");
                    tvChangeSortType.setCompoundDrawables(null, null, drSortByCreateTime, null);
                }
                mListView.smoothScrollToPosition(0);
                listViewHelper.refresh();
                break;
            case R.id.tv_focus_status:
            	// Login is required. Join or leave is chosen from the parcel's current focus flag,
            	// and each request shows progress while pending.
            	if (isLogin()) {
            		  if (mForumParcel.isFocus()) {
                          doCacnelJoinForum(String.valueOf(mForumParcel.getSeriesId()), String.valueOf(UserSession.getInstance().userId));
                      } else {
                          doJoinForum(String.valueOf(mForumParcel.getSeriesId()), String.valueOf(UserSession.getInstance().userId));
                      }
                      break;
				}else{
					ActivityUtils.goLoginActivity(mActivity);
					break;
				}
            case R.id.tv_go_shows_homepage:
                // Opens the show's centre screen for the current forum.
                ActivityUtils.goCenterTVActivity(mActivity, mForumParcel);
                break;
        }
    }

    /**
     * Handles RefreshEvent on the main thread. Only refresh type 5 with isRefresh true reloads the
     * list; every other type is ignored.
     */
    public void onEventMainThread(RefreshEvent event) {
        switch (event.getRefreshType()) {
            case 5:
                if (event.isRefresh()) {
                    listViewHelper.refresh();
                }
                break;
        }
    }

    final void setFocusStatus(boolean isFocus) {
        // The flag is stored in the parcel first so the next tap on either focus button picks the
        // opposite action. Both view sets must be non-null, which initView guarantees only for
        // non-recommendation sources.
        mForumParcel.setIsFocus(isFocus);
        if (isFocus) {
            tvFocusStatus1.setCompoundDrawables(drFocused, null, null, null);
            tvFocusStatus2.setCompoundDrawables(drFocused, null, null, null);
            tvFocusStatus1.setText("");
            tvFocusStatus2.setText("");
        } else {
            tvFocusStatus1.setCompoundDrawables(drUnFocus, null, null, null);
            tvFocusStatus2.setCompoundDrawables(drUnFocus, null, null, null);
            tvFocusStatus1.setText("");
            tvFocusStatus2.setText("");
        }

    }

    private void doJoinForum(String seriesId, String userId) {
        // Progress is shown before sending. Failures go to a VolleyErrorListener built with
        // mHandler, and JoinForumResponseListener receives the success.
        showProgress(true);
        String url = ApiUrls.getJoinForumUrl();
        Map<String, String> params = ApiParams.getJoinForumParams(seriesId, userId);
        JoinForumResponseListener successListener = new JoinForumResponseListener(this, mActivity);
        ApiRequest mApiRequest = new ApiRequest(mActivity, url, params, successListener, new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(mApiRequest, VOLLEY_TAG_FORUM_JOIN);
    }

    /**
     * Mirrors doJoinForum with the leave endpoint, params, listener and its own cancel tag.
     */
    private void doCacnelJoinForum(String series, String userId) {
        showProgress(true);
        String url = ApiUrls.getCancelJoinForumUrl();
        Map<String, String> params = ApiParams.getCancelJoinForumParams(series, userId);
        CancelJoinResponseListener successListener = new CancelJoinResponseListener(this, mActivity);
        ApiRequest mApiRequest = new ApiRequest(mActivity, url, params, successListener, new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(mApiRequest, VOLLEY_TAG_FORUM_CANCEL_JOIN);
    }
    @Override
    public void handleNetworkError(Message msg) {
        // Clears the progress indicator that doJoinForum and doCacnelJoinForum turn on.
        super.handleNetworkError(msg);
        showProgress(false);
    }
    
    public void dialog(){
       	// Tells the user they can post after signing in twice. The negative button is handled by
       	// NegativeButtonListener.
       	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);            
           builder.setMessage("只要签到2次就可以发言了")   
           .setNegativeButton("", new NegativeButtonListener(this));
           builder.create().show();
       }

}
