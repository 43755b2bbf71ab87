/*
 * Shows one paged list of community posts, ordered by the type passed to newInstance, with
 * pull-to-refresh and a button for writing a post. onCreate turns that type into a sort field and
 * an isGood flag. initViews builds an MVC helper around the refresh layout, its data source and
 * its adapter, and starts a first refresh. getArticleArticle then sends a list request built from
 * those two values and a last sequence number, queued under a tag that onDestroy cancels along
 * with three other tags. Refresh events from the event bus re-run the helper when they match this
 * list's type or the after-delete marker.
 */
package com.braneren.rrmj.society.ui.community;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.RefreshCommunityEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.AlertDialogUtils;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class CommunityListFragment extends BaseFragment {

    /**
     * 按发帖时间排序
     */
    public static final int TYPE_CREATE_TIME = 1;
    /**
     * 按最后回复时间排序
     */
    public static final int TYPE_LAST_REPLY = 2;
    /**
     * 按精华排序
     */
    public static final int TYPE_IS_GOOD = 3;
    /**
     * 刷新标记
     */
    public static final int AFTER_DEL_REFRESH = 99;
    private static final String VOLLEY_TAG_FORUM_GET_POST = "CommunityListFragment_get_post";
    private static final String VOLLEY_TAG_FORUM_GET_TOP_POST = "CommunityListFragment_get_top_post";
    /**
     * These are package-private so other classes in this package can tag like and unlike requests
     * with them, which lets onDestroy cancel those requests.
     */
    static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";
    static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";
    private final String lastReplyTime = "lastReplyTime";
    private final String createTime = "createTime";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private CommunityListAdapter adapter;
    private int iType;
    private int isGood = 0;
    private String currentListSortType = "";

    /**
     * The type is stored under "key_integer" and read back in onCreate. For example,
     * newInstance(TYPE_LAST_REPLY) stores 2, which selects the "lastReplyTime" sort.
     */
    public static CommunityListFragment newInstance(final int iKeyInteger) {
        final CommunityListFragment fragment = new CommunityListFragment();
        final Bundle args = new Bundle();
        args.putInt("key_integer", iKeyInteger);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_community_list;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, iType stays 0. With arguments but no key, it falls back to
            // TYPE_CREATE_TIME. Any value outside 1 to 3 reaches default and leaves the sort type
            // empty and isGood at 0.
            iType = getArguments().getInt("key_integer", TYPE_CREATE_TIME);
            switch (iType) {
                case TYPE_CREATE_TIME:
                    currentListSortType = createTime;
                    isGood = 0;
                    break;

                case TYPE_LAST_REPLY:
                    currentListSortType = lastReplyTime;
                    isGood = 0;
                    break;

                // The featured list sends an empty sort field and isGood 1 instead of choosing an
                // order.
                case TYPE_IS_GOOD:
                    currentListSortType = "";
                    isGood = 1;
                    break;

                default:
                    break;
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    /**
     * Does nothing before the views are bound, while recycler is still null.
     */
    public void makeListScrollToTop() {
        if (recycler != null) {
            recycler.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        srlRefresh.setColorSchemeResources(R.color.color_ff_39_3f_4e,
                R.color.color_ff_39_3f_4e,
                R.color.color_ff_39_3f_4e,
                R.color.color_ff_39_3f_4e);
        // The helper gets its data source and adapter before refresh() starts the first load.
        // mDataSource is a field initializer, so it already exists when this runs.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srlRefresh);

        mMVCHelper.setDataSource(mDataSource);

        adapter = new CommunityListAdapter(mActivity).setEnterTime(getEnterTime()).setEnterTime(getEnterTime())
                .setLikeCallback(new LikeCallback(this));
        mMVCHelper.setAdapter(adapter);
        mMVCHelper.refresh();

        recycler.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void refreshUI(final Message msg) {
    }

    @OnClick({
            R.id.fab
    })
    public void onClick(final View v) {
        // A logged-out user goes to loginActivity(), and a muted user gets the mute dialog with
        // the session's muteReason. Otherwise, a special user type goes straight to the inner
        // checks, while other users whose level passes isLevelAbove2 get the user_hint_msg04
        // dialog instead. The inner checks re-read the session: logged out opens the login screen,
        // muted with fewer than 2 sign-ins opens dialog(), and every other case opens the publish
        // screen.
        switch (v.getId()) {
            case R.id.fab:
                if (isLogin()) {
                    if (UserSession.getInstance().shutUp) {
                        AlertDialogUtils.createShutupDialog(mActivity, UserSession.getInstance()
                                .muteReason);
                    } else {
                        if (Tools.isSpeicalUser(UserSession.getInstance().userType)) {
                            if (isLogin()) {
                                if (UserSession.getInstance().shutUp) {

                                    if (UserSession.getInstance().signInCount < 2) {
                                        dialog();
                                    } else {
                                        ActivityUtils.goPublishArticleActivity(mActivity);
                                    }
                                } else {
                                    ActivityUtils.goPublishArticleActivity(mActivity);
                                }
                            } else {
                                ActivityUtils.goLoginActivity(mActivity);
                            }
                        } else {
                            if (Tools.isLevelAbove2(UserSession.getInstance().level)) {
                                AlertDialogUtils.createUserHintDialog(mActivity, mActivity
                                        .getResources().getString(R.string.user_hint_msg04));
                            } else {
                                if (isLogin()) {
                                    if (UserSession.getInstance().shutUp) {
                                        if (UserSession.getInstance().signInCount < 2) {
                                            dialog();
                                        } else {
                                            ActivityUtils.goPublishArticleActivity(mActivity);
                                        }
                                    } else {
                                        ActivityUtils.goPublishArticleActivity(mActivity);
                                    }
                                } else {
                                    ActivityUtils.goLoginActivity(mActivity);
                                }
                            }
                        }
                    }
                } else {
                    loginActivity();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shown when a muted user has fewer than 2 sign-ins. DialogCancelListener receives this
     * fragment and backs the dialog's only button.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);//创建警告框的建造器

        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("", new DialogCancelListener(this));
        builder.create().show();
    }

    /**
     * Runs on the main thread for each RefreshCommunityEvent. The list whose iType matches the
     * event scrolls to the top and reloads. AFTER_DEL_REFRESH (99) reloads every list that
     * receives it, without scrolling. Other types are ignored.
     */
    public void onEventMainThread(final RefreshCommunityEvent event) {
        if (event.getFragmentType() == iType) {
            recycler.smoothScrollToPosition(0);
            mMVCHelper.refresh();
        } else if (event.getFragmentType() == AFTER_DEL_REFRESH) {
            mMVCHelper.refresh();
        }
    }

    private com.shizhefei.mvc.MVCHelper<List<CommunityArticleListParcel>> mMVCHelper;

    public DataSource<List<CommunityArticleListParcel>> mDataSource = new CommunityDataSource
            (this);

    /**
     * Builds one page request: the sort field and isGood come from onCreate, lastSeq is sent as a
     * string, and the session token is added. The callback goes to both the response listener and
     * the error listener. The request is queued under VOLLEY_TAG_FORUM_GET_POST so onDestroy can
     * cancel it.
     */
    final void getArticleArticle(com.shizhefei.mvc.ResponseSender<List<CommunityArticleListParcel>> callback, int lastSeq) {
        final ArticleResponseListener responseListener = new ArticleResponseListener(this,
                mActivity, lastSeq, callback);
        final ApiRequest request = new ApiRequest(mActivity, ApiUrls.getCommunityListUrl(),
                ApiParams.buildPostListParams("", currentListSortType, String.valueOf(lastSeq), "",
                        isGood, UserSession.getInstance().token),
                responseListener, new ArticleErrorListener(this, mActivity, mHandler, callback));
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_FORUM_GET_POST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued requests under all four tags this list uses, including the like and
        // unlike tags.
        CApplication.getInstance().cancelAll(VOLLEY_TAG_FORUM_GET_POST);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_FORUM_GET_TOP_POST);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_TO_LIKE);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_TO_UNLIKE);
    }
}
