/*
 * Drives the front page of a series screen: a ListView whose header shows the series details and
 * pinned articles, whose rows show ordinary articles, and whose footer handles paging. Data starts
 * in getData, which may fetch the series detail first; that success chains into getArticles, and
 * the article response fills the header, the adapter's list and the footer's has-more flag. The
 * fragment shares state with the hosting SeriesDetailActivity (mSeriesParcel, mSeriesID, bSeries,
 * iType) and calls back into it for titles, sliding and showing the fragment behind. In series
 * mode the first load plays a poster fly-in animation and then fades the list in. A reply bar, a
 * picture chooser and a rating popup send user input through MUploadActivity or a grade request.
 */
package com.braneren.rrmj.society.ui.community.series;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jauker.widget.BadgeView;
import com.markmao.pulltorefresh.widget.XFooterView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseV1Listener;
import com.braneren.rrmj.society.parcel.ArticleParcel;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.parcel.UploadParcel;
import com.braneren.rrmj.society.picture.MUploadActivity;
import com.braneren.rrmj.society.picture.PictureChooseDialog;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.LogUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.LevelTextView;
import com.braneren.rrmj.society.view.SeriesDetailHeaderView;
import com.braneren.rrmj.society.view.SeriesDetailHeaderView.OnLayoutPosterImageListener;
import com.braneren.rrmj.society.view.SeriesDetailHeaderView.OnTopArticleListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述:专辑首页
 */
public class SeriesDetailFrontFragment extends BaseFragment {
    /**
     * Also used as the prefix of every Volley tag below, so onDestroy can cancel this fragment's
     * requests by tag without touching other screens' requests.
     */
    private static final String TAG = "SeriesDetailFrontFragment";

    /**
     * Each request type is queued under its own tag so onDestroy can cancel it individually; only
     * the string value matters to the queue, not the constant's name.
     */
    private static final String VOLLEY_TAG_DOWNLOAD_SERIES_DETAIL  = TAG + "_VOLLEY_TAG_DOWNLOAD_SERIES_DETAIL";
    private static final String VOLLEY_TAG_DOWNLOAD_ARTICLE_LIST   = TAG + "_VOLLEY_TAG_DOWNLOAD_ARTICLE_LIST";
    private static final String VOLLEY_TAG_UPLOAD_GRADE            = TAG + "_VOLLEY_TAG_UPLOAD_GREAD";
    private static final String VOLLEY_TAG_UPLOAD_JOIN             = TAG + "_VOLLEY_TAG_UPLOAD_JOIN";
    private static final String VOLLEY_TAG_UPLOAD_EXIT             = TAG + "_VOLLEY_TAG_UPLOAD_EXIT";

    /**
     * Added as the list header, so its top position (getTop) tells the touch listener and
     * getListHeaderViewTop whether the list is scrolled to the very top; its getLLPostTop
     * container keeps child 0 and receives one view per pinned article.
     */
    private SeriesDetailHeaderView mDetailHeaderView;

    /**
     * Rows come from MyAdapter over mReplyArticleList, while header and footer views are added
     * around them, so ListView positions are shifted by one for the header and include the footer
     * at the end.
     */
    private ListView               mFrontListView;
    private BaseAdapter            mFrontAdapter;
    /**
     * Holds the has-more flag that startLoadMore reads; a full load sets it directly, and
     * stopLoadMore sets it only when a load-more was in progress.
     */
    private XFooterView            mFooterView;

    /**
     * Pinned articles: replaced on a full load and drawn into the header; on load-more new entries
     * are only appended to this list, since the header views are rebuilt only by a full load.
     */
    private List<ArticleParcel>    mTopArticleList      = new ArrayList<ArticleParcel>();

    /**
     * Backing list for MyAdapter; replaced by a full load and appended to by load-more, and
     * getCount treats a null list as empty.
     */
    private List<ArticleParcel>       mReplyArticleList      = new ArrayList<ArticleParcel>();

    /**
     * Server-reported article count from the "total" field; comparing it with
     * mReplyArticleList.size() decides paging, e.g. total 25 with 20 loaded leaves more, total 20
     * with 20 loaded does not.
     */
    private int                    totalArticleNumber   = 0;

    /**
     * 1-based page number of the last article page loaded.
     */
    private int                    iPage                = 1;

    /** 当前界面显示的item序号 */
    private int                    mFirstVisibleItem;
    /** item总数 */
    private int                    mTotalItemCount;

    /** 弹出的评分PopupWindow */
    private PopupWindow            mPingfenPopupWindow;

    /**
     * Values placed in Message.arg1 so handleNetworkError can tell which request failed;
     * getSeriesDetail sets MSG_DOWNLOAD_SERIES.
     */
    private static final int       MSG_DOWNLOAD_FAVORITE = 1;
    private static final int       MSG_DOWNLOAD_SERIES   = 2;

    /**
     * True from a refresh tap until stopAnimation runs after the response or error, so extra taps
     * meanwhile are ignored and the success path knows to scroll back to the top.
     */
    private boolean                bRefreshClick         = false;

    /**
     * Starts true and becomes false when the series detail request fails, so the next refresh tap
     * retries the detail request instead of only reloading articles.
     */
    private boolean                bDownSeriesSuccess    = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_series_detail_front;
    }

    /**
     * Builds header, footer and adapter in code, then branches on bSeries: series mode starts the
     * list hidden for the fly-in animation and adds drag-to-slide handling, otherwise video,
     * preview and loading poster are hidden at once. The reply bar starts hidden with its badge
     * cleared.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // The header is created here rather than inflated from the layout, so all its listeners
        // must be set before it is added to the list.
        mDetailHeaderView = new SeriesDetailHeaderView(mActivity);

        mDetailHeaderView.setOnTurnClickListener(mOnTurnClickListener);
        mDetailHeaderView.setOnLayoutPosterImageListener(mOnLayoutPosterImageListener);
        mDetailHeaderView.setOnButtonClickListener(mHeaderViewOnClickListener);
        mDetailHeaderView.setOnTopClickListener(mTopArticleClick);
        mDetailHeaderView.getMovieView().getPlayView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        mFooterView = new XFooterView(mActivity);
        mFooterView.setBackgroundColor(getResources().getColor(R.color.color_ff_db_df_e2));
        mFrontAdapter = new MyAdapter(mActivity);
        mFrontListView = (ListView) findViewById(R.id.list_front);
        mFrontListView.setOnScrollListener(mOnScrollListener);
        // Header and footer are added before setAdapter, which older ListView versions require for
        // the header and footer to be shown.
        mFrontListView.addHeaderView(mDetailHeaderView);
        mFrontListView.addFooterView(mFooterView);
        mFrontListView.setAdapter(mFrontAdapter);

        if (((SeriesDetailActivity) mActivity).bSeries) {
            mFrontListView.setVisibility(View.INVISIBLE);
            // The list stays invisible until mFrontListViewAnimatorListener makes it visible when
            // the fade-in starts, after the poster animation ends.
            mFrontListView.setOnTouchListener(mOnTouchListener);
        } else {
            mDetailHeaderView.hideVideo();
            findViewById(R.id.preview).setVisibility(View.GONE);
            findViewById(R.id.image_loading).setVisibility(View.GONE);
            findViewById(R.id.preview).setVisibility(View.GONE);
            findViewById(R.id.preview).setVisibility(View.GONE);
        }

        mFrontListView.setAdapter(mFrontAdapter);
        // mLoadingView is the poster image that animateLoading moves and onPosterImageLayout
        // positions; mPreview is the view slideInAnimationWithMovie slides down from above.
        mLoadingView = (ImageView) findViewById(R.id.image_loading);
        mPreview = findViewById(R.id.preview);
        mFirstVisibleItem = 0;

        rl_reply = (RelativeLayout) findViewById(R.id.rl_reply);
        // Hidden until setReplyLayout(true) is called from a row's reply button.
        rl_reply.setVisibility(View.GONE);
        et_reply_content = (EditText) findViewById(R.id.et_reply_content);
        // Both listeners keep the remaining-character label in step: the watcher after each edit,
        // the focus listener when the field gains focus without being edited.
        et_reply_content.addTextChangedListener(new MyTextWatcher(et_reply_content));
        et_reply_content.setOnFocusChangeListener(new MyOnFocusChangeListener());
        mBadgeView = (BadgeView) findViewById(R.id.bv_add_picture);
        // The badge always reads "1" and is only shown or hidden; onActivityResult shows it once
        // pictures are chosen and hides it after a reply is uploaded.
        mBadgeView.setText("1");
        mBadgeView.hide();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here rather than in initViews so the host activity's fields (iType,
        // bSeries, mSeriesID) are readable through mActivity.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps Volley from delivering responses for this fragment after it is
        // destroyed, when their callbacks would touch released views.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_DOWNLOAD_SERIES_DETAIL);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_DOWNLOAD_ARTICLE_LIST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPLOAD_GRADE);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPLOAD_EXIT);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPLOAD_JOIN);
    }

    /**
     * iType 1 always fetches the series detail first; iType 2 fetches it only in series mode and
     * otherwise goes straight to the article list; any other iType loads nothing. The progress
     * shown here is hidden by the first successful full article load.
     */
    private void getData() {
        if (((SeriesDetailActivity) mActivity).iType == 1) {
            showProgress(true);
            getSeriesDetail();
        } else if (((SeriesDetailActivity) mActivity).iType == 2) {
            showProgress(true);
            if (((SeriesDetailActivity) mActivity).bSeries) {
                getSeriesDetail();
            } else {
                getArticles(false, false);
            }
        }
    }

    private void initHeaderViewContent() {
        // Reads the parcel set by getSeriesDetail's success; when none is present, the poster,
        // header content and title are left as they are.
        if (((SeriesDetailActivity) mActivity).mSeriesParcel != null) {
            ImageLoadUtils.showPictureWithPosterW100H120(mActivity, ((SeriesDetailActivity) mActivity).mSeriesParcel.getIconUrl(),
                    mLoadingView);
            if (mDetailHeaderView != null) {
                mDetailHeaderView.setContent(((SeriesDetailActivity) mActivity).mSeriesParcel, mActivity);
            }

            // The title is set here and again in refreshUI case 170, which runs right after this
            // on a first series-mode load.
            mActivity.setContentTitle(((SeriesDetailActivity) mActivity).mSeriesParcel.getName());
        }

    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            // Reached from getArticles after the first series-mode load; it sets the title and
            // forwards message 1 to the activity. The value 170 is also used as a request code in
            // onActivityResult, but the two paths never meet.
            case 170:
                mActivity.setContentTitle(((SeriesDetailActivity) mActivity).mSeriesParcel.getName());
                ((SeriesDetailActivity) mActivity).refreshUI(CommonUtils.createMessage(1));
                break;
            default:
                break;
        }
    }

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
        // 附属页面的Item点击事件在BaseFragment中写，而如果点击的是ListView里面得Item的子控件，需要在各自的Adapter中写
        case R.id.fl_refresh:
        case R.id.ibtn_refresh:
            // Only the first tap of a refresh cycle does work; bRefreshClick is cleared by
            // stopAnimation once the request answers or fails.
            if (!bRefreshClick) {
                bRefreshClick = true;
                // The running refresh animation also marks a request in flight; starting it here
                // pairs with stopAnimation on every success and error path.
                if (!((AnimationDrawable) findViewById(R.id.ibtn_refresh).getBackground()).isRunning()) {
                    ((AnimationDrawable) findViewById(R.id.ibtn_refresh).getBackground()).start();
                    // If the series detail never loaded, retrying it also reloads articles through
                    // its success chain; otherwise only articles are reloaded from page 1.
                    if (bDownSeriesSuccess) {
                        getArticles(false, true);
                    } else {
                        getSeriesDetail();
                    }
                }
            } else {
                // Returning here also skips super.btnClickEvent, so a repeated tap during a
                // refresh has no effect at all.
                return;
            }
            break;
        case R.id.ibtn_add_picture:
            // The chosen pictures come back through onActivityResult with request code 170 for
            // multi-select or 187 for the camera.
            PictureChooseDialog.openPicSelectDialog(this, 1);
            break;
        case R.id.ll_send:
            // Rejects both empty text and text that is only whitespace once replaceBlank strips
            // it, e.g. "  \n" is refused.
            if (TextUtils.isEmpty(et_reply_content.getText().toString())
                    || CommonUtils.replaceBlank(et_reply_content.getText().toString()).equals("")) {
                ToastUtils.showShort(mActivity, "回复内容不能为空");
                return;
            }
            uploadReply();
            break;
        default:
            break;

        }

        // Reached for every click except the two early returns, so BaseFragment still handles
        // views this switch ignores.
        super.btnClickEvent(view);
    }

    /**
     * Packs the article at iReplyPosition, the typed text and any chosen pictures into an
     * UploadParcel and lets MUploadActivity send it; the outcome returns through onActivityResult
     * with REQ_CODE_UPLOAD_REPLY.
     */
    private void uploadReply() {
        UploadParcel mUploadArticleAndReplyParcel = new UploadParcel();
        // iReplyPosition is set by the row button that opened the reply bar, so it indexes
        // mReplyArticleList as it was when that row was bound.
        mUploadArticleAndReplyParcel.setArticleId(mReplyArticleList.get(iReplyPosition).getId());
        mUploadArticleAndReplyParcel.setContent(et_reply_content.getText().toString());
        mUploadArticleAndReplyParcel.setImgs(mPictureList);
        Intent intent = new Intent(mActivity, MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadArticleAndReplyParcel);
        startActivityForResult(intent, REQ_CODE_UPLOAD_REPLY);
    }

    /**
     * Kept apart from the picture codes 170 and 187 so onActivityResult can tell the three results
     * apart.
     */
    private static final int REQ_CODE_UPLOAD_REPLY = 4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_CODE_UPLOAD_REPLY:
                if (resultCode == Activity.RESULT_OK) {
                    // On a successful upload the bar closes, the pictures are cleared and the
                    // row's reply count is bumped locally (e.g. 3 becomes 4) instead of reloading
                    // the whole list.
                    setReplyLayout(false);
                    mBadgeView.hide();
                    // Resetting the shared camera path keeps a later reply from reusing the photo
                    // just sent.
                    PictureChooseDialog.picturePath = "";
                    mPictureList = new ArrayList<String>();
                    int replyCount = mReplyArticleList.get(iReplyPosition).getReplyCount();
                    mReplyArticleList.get(iReplyPosition).setReplyCount(replyCount + 1);
                    if (mFrontAdapter != null) {
                        mFrontAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // The multi-select result replaces the list with the returned array; without data the
            // list stays empty, though the badge is still shown.
            case 170:// 图片多选
                if (resultCode == Activity.RESULT_OK) {
                    if (mPictureList == null) {
                        mPictureList = new ArrayList<String>();
                    }
                    mPictureList.clear();
                    if (data != null) {
                        mPictureList = data.getStringArrayListExtra("key_string_array");
                    }
                    mBadgeView.show();
                }
                break;
            // The camera writes to the static PictureChooseDialog.picturePath, so a photo reply
            // always carries exactly that one picture.
            case 187:// 拍照
                if (resultCode == Activity.RESULT_OK) {
                    if (mPictureList == null) {
                        mPictureList = new ArrayList<String>();
                    }
                    mPictureList.clear();
                    mPictureList.add(PictureChooseDialog.picturePath);
                    mBadgeView.show();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scroll helpers are public so the host activity can move this list while coordinating with
     * the fragment behind it.
     */
    public void setListViewSmoothScrollToPosition(int position) {
        mFrontListView.smoothScrollToPosition(position);
    }

    public void setListViewSelection(int position) {
        mFrontListView.setSelection(position);
    }

    /**
     * scrollListBy exists only from API 19, hence the lint suppression; callers on older devices
     * must avoid it.
     */
    @SuppressLint("NewApi")
    public void setListViewScrollBy(int offset) {
        mFrontListView.scrollListBy(offset);
    }

    /**
     * Ends any load-more in progress and the refresh animation for every failed request; only the
     * series detail request carries MSG_DOWNLOAD_SERIES in arg1, as the article request's error
     * listener is built without a message.
     */
    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        onLoad();

        stopAnimation();
        if (msg != null && msg.arg1 == MSG_DOWNLOAD_SERIES) {
            bDownSeriesSuccess = false;
        }
    }

    /**
     * POSTs the series id and user token; on success the parsed "results" object becomes the
     * activity's mSeriesParcel and the article list is loaded, so header and title are filled only
     * once articles arrive.
     */
    private void getSeriesDetail() {
        // The message is handed to the error listener so a failure reaches handleNetworkError with
        // arg1 set to MSG_DOWNLOAD_SERIES.
        Message msg = Message.obtain();
        msg.arg1 = MSG_DOWNLOAD_SERIES;
        Request<JSONObject> volleyRequest = new MyVolleyRequest(
                getActivity(),
                Method.POST,
                RrmjApiURLConstant.getSeriesSeriesDetailURL(),
                RrmjApiParams.getSeriesSeriesDetailParam(
                        String.valueOf(((SeriesDetailActivity) getActivity()).mSeriesID),
                        UserInfoConfig.getInstance().getToken()),
                new VolleyResponseV1Listener(getActivity()) {
                    @Override
                    public void getResult(String code, JsonObject response) {
                        ((SeriesDetailActivity) mActivity).mSeriesParcel = new Gson()
                                .fromJson(response.get("results"), SeriesParcel.class);
                        LogUtils.v(((SeriesDetailActivity) mActivity).mSeriesParcel.toString());
                        bDownSeriesSuccess = true;
                        getArticles(false, false);
                    }
                }, new VolleyErrorListener(getActivity(), mHandler, msg));

        CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_DOWNLOAD_SERIES_DETAIL);
    }

    /**
     * bLoadMore false replaces both lists and rebuilds the header, true appends to them; e.g. with
     * iPage 2 a load-more asks for page 3, and iPage becomes 3 only when that response succeeds,
     * so a failed page is asked for again.
     */
    public void getArticles(final boolean bLoadMore, final boolean bReLoad) {
        // Pages are 1-based with 10 items per request. A load-more requests the next page and
        // advances the counter once it succeeds; a reload returns to page 1.
        if (bReLoad) {
            iPage = 1;
        }
        // A reload combined with load-more still asks for page 1, because the reset above wins;
        // the page is captured in a final local so the callback commits the page it actually asked
        // for.
        final int iRequestPage = bLoadMore && !bReLoad ? iPage + 1 : iPage;

        Request<JSONObject> volleyRequest = new MyVolleyRequest(
                getActivity(),
                Method.POST,
                RrmjApiURLConstant.getAppArticleList(),
                RrmjApiParams.getAppArticleListParam(
                        String.valueOf(((SeriesDetailActivity) getActivity()).mSeriesID),
                        String.valueOf(iRequestPage), String.valueOf(10)),
                new VolleyResponseV1Listener(getActivity()) {
                    @Override
                    public void getResult(String code, JsonObject response) {
                        // Full-load path: lists are rebuilt from the response, footer and header
                        // are reset, and the screen is either animated in or simply refreshed.
                        if (!bLoadMore) {
                            mReplyArticleList.clear();
                            mTopArticleList.clear();

                            showProgress(false);
                            // 置顶帖
                            mTopArticleList = new Gson().fromJson(response.getAsJsonArray("top"),
                                    new TypeToken<ArrayList<ArticleParcel>>() {
                                    }.getType());
                            mReplyArticleList = new Gson().fromJson(response.getAsJsonArray("results"),
                                    new TypeToken<ArrayList<ArticleParcel>>() {
                            }.getType());
                            totalArticleNumber = response.get("total").getAsInt();
                            // Decides paging for a full load directly, since stopLoadMore would
                            // ignore it when no load-more is pending; e.g. total 10 with 10
                            // results sets no more pages.
                            mFooterView.setHasMore(mReplyArticleList != null
                                    && totalArticleNumber != mReplyArticleList.size());

                            // Runs after the lists are parsed so the header reflects the same
                            // response.
                            initHeaderViewContent();

                            LogUtils.v("-----> childCount "
                                    + mDetailHeaderView.getLLPostTop().getChildCount());
                            // 删除上一次展示的置顶帖
                            for (int iCount = mDetailHeaderView.getLLPostTop().getChildCount(); iCount > 1; iCount--) {
                                mDetailHeaderView.getLLPostTop().removeViewAt(1);
                            }

                            // 添加置顶帖
                            if (mTopArticleList != null) {
                                for (int i = 0; i < mTopArticleList.size(); i++) {
                                    mDetailHeaderView.addTopArticle(mTopArticleList.get(i));
                                }
                            }

                            // Only the first series-mode load plays the poster fly-in and sets
                            // titles; refreshes and non-series mode just redraw the list.
                            if (!bReLoad && ((SeriesDetailActivity) mActivity).bSeries) {
                                animateLoading();
                                refreshUI(CommonUtils.createMessage(170));
                            } else {
                                if (mFrontAdapter != null) {
                                    mFrontAdapter.notifyDataSetChanged();
                                }

                                // 如果是刷新按钮被点击了，滑动到最上面
                                if (bRefreshClick) {
                                    // bRefreshClick is still true here because stopAnimation,
                                    // which clears it, runs after this branch.
                                    mFrontListView.smoothScrollToPosition(0);
                                }
                            }
                        } else {
                            List<ArticleParcel> mTempTopArticleList = new Gson().fromJson(response.getAsJsonArray("top"),
                                    new TypeToken<ArrayList<ArticleParcel>>() {
                                    }.getType());
                            List<ArticleParcel> mTempReplyArticleList = new Gson().fromJson(
                                    response.getAsJsonArray("results"),
                                    new TypeToken<ArrayList<ArticleParcel>>() {
                                    }.getType());

                            // The page number advances only on a successful load-more, so the next
                            // request continues from here.
                            iPage = iRequestPage;
                            // 置顶帖
                            if (mTempTopArticleList != null && mTempTopArticleList.size() > 0) {
                                mTopArticleList.addAll(mTempTopArticleList);
                            }

                            // 普通帖
                            if (mTempReplyArticleList != null && mTempReplyArticleList.size() > 0) {
                                mReplyArticleList.addAll(mTempReplyArticleList);
                            }

                            if (mFrontAdapter != null) {
                                mFrontAdapter.notifyDataSetChanged();
                            }
                            // Ends the footer's loading state and recomputes has-more from total
                            // versus loaded count.
                            onLoad();

                        }
                        // Runs after both branches, ending the refresh animation and clearing
                        // bRefreshClick on any successful response.
                        stopAnimation();
                    }

                    @Override
                    public void getResult(boolean isSuccess, String code, JsonObject response) {
                        super.getResult(isSuccess, code, response);
                        // A failed load-more ends, so the next scroll to the end asks again.
                        if (!isSuccess) {
                            // stopLoadMore acts only while mPullLoading is true, so a failed full
                            // load leaves the footer untouched.
                            stopLoadMore(true);
                        }
                    }

                }, new VolleyErrorListener(getActivity(), mHandler));
        CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_DOWNLOAD_ARTICLE_LIST);
    }

    /**
     * Clears the refresh flag every time, and resets the button only if its frame animation is
     * running.
     */
    private void stopAnimation() {
        bRefreshClick = false;
        if (((AnimationDrawable) findViewById(R.id.ibtn_refresh).getBackground()).isRunning()) {
            ((AnimationDrawable) findViewById(R.id.ibtn_refresh).getBackground()).stop();
            // The background is nulled first because setting the same resource id again would be
            // skipped by View; the fresh drawable returns the button to its first frame.
            findViewById(R.id.ibtn_refresh).setBackgroundDrawable(null);
            findViewById(R.id.ibtn_refresh).setBackgroundResource(R.anim.animation_refresh);
        }
    }

    /**
     * POSTs the series id, token and a score on a ten-point scale; the toast shows a success text
     * or, on failure, the returned code.
     */
    private void setSeriesGrade(String score) {
        Request<JSONObject> volleyRequest = new MyVolleyRequest(
                getActivity(),
                Method.POST,
                RrmjApiURLConstant.getSeriesGradeURL(),
                RrmjApiParams.getSeriesGradeParam(
                        String.valueOf(((SeriesDetailActivity) getActivity()).mSeriesID),
                        UserInfoConfig.getInstance().getToken(), score),
                new VolleyResponseV1Listener(getActivity()) {

                    @Override
                    public void getResult(String code, JsonObject response) {
                    }

                    @Override
                    public void getResult(boolean isSuccess, String code, JsonObject response) {
                        ToastUtils.showShort(getActivity(), isSuccess ? "评分成功" : code);
                    }
                }, new VolleyErrorListener(getActivity(), mHandler));

        CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_UPLOAD_GRADE);
    }

    private void exitSeries() {
    }

    private void joinSeries() {
    }
    
    /**
     * Passes has-more as total versus loaded count, e.g. 25 against 25 yields false; has no effect
     * unless a load-more is in progress.
     */
    private void onLoad() {
        LogUtils.v(totalArticleNumber+" , "+mReplyArticleList.size());
        stopLoadMore(totalArticleNumber != mReplyArticleList.size());
    }

    /** 是否正在加载 */
    private boolean mPullLoading = false;

    /**
     * 开始加载更多
     */
    private void startLoadMore() {
        // Guards against a second request while one page is still loading; the flag is cleared
        // only by stopLoadMore.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        // State 2 shows the footer as loading; stopLoadMore sets state 0 again.
        mFooterView.setState(2);
        // hasMore is whatever the last full load or stopLoadMore stored. While it is false,
        // scrolling to the end requests nothing.
        if (mFooterView.isHasMore()) {
            getArticles(true, false);
        } else {
            stopLoadMore(false);
        }
    }

    /**
     * 停止加载，并设置是否有下一页
     * 
     * @param bHasMore
     */
    public void stopLoadMore(boolean bHasMore) {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setHasMore(bHasMore);
            mFooterView.setState(0);
        }
    }

    private void showAddPopupWindow(View parent) {
        initPopWindow();
        // On devices with a navigation bar the popup is raised by its height so the buttons are
        // not hidden behind it.
        if (DisplayUtils.checkDeviceHasNavigationBar(mActivity)) {
            mPingfenPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0,
                    DisplayUtils.getNavigationBarHeight(mActivity));
        } else {
            mPingfenPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initPopWindow() {
        // Built once and reused; later calls skip the build and only dismiss a popup left showing.
        if (mPingfenPopupWindow == null) {
            // Indexed by rating * 2 % 10, so each half star maps to a remark; e.g. 3.5 stars gives
            // index 7.
            final String[] remarkArray = { "很差，浪费时间", "很差，浪费时间", "平庸之作，不看也罢", "平庸之作，不看也罢", "平庸之作，不看也罢", "一般，不妨一看",
                    "一般，不妨一看", "很好，公认佳作", "很完美，绝对不容错过", "很完美，绝对不容错过" };

            DisplayMetrics dm = getResources().getDisplayMetrics();
            final View view = LayoutInflater.from(mActivity).inflate(
                    R.layout.layout_series_pingfen_popup_window, null);
            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts stars to a ten-point score, e.g. 4 stars is sent as "8.0".
                    setSeriesGrade(String.valueOf(((RatingBar) view.findViewById(R.id.rb_pingfen)).getRating() * 2));
                    mPingfenPopupWindow.dismiss();
                }
            });
            RatingBar rb_pingfen = (RatingBar) view.findViewById(R.id.rb_pingfen);
            rb_pingfen.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only user changes update the remark, so the initial or programmatic rating
                    // leaves the label alone.
                    if (fromUser) {
                        LogUtils.v("Rating : " + rating + " , " + rating * 2 % 10 + " , "
                                + (int) (rating * 2 % 10));
                        // Five stars would give 10 % 10 = 0 and pick the lowest remark, so it is
                        // mapped to index 9 directly.
                        if (rating == 5) {
                            ((TextView) view.findViewById(R.id.tv_show_pingfen_content))
                                    .setText(remarkArray[9]);
                        } else {
                            ((TextView) view.findViewById(R.id.tv_show_pingfen_content))
                                    .setText(remarkArray[(int) (rating * 2 % 10)]);
                        }
                    }
                }
            });
            // Full screen width with a fixed height from resources, anchored to the bottom by
            // showAddPopupWindow.
            mPingfenPopupWindow = new PopupWindow(view, dm.widthPixels, (int) getResources()
                    .getDimension(R.dimen.series_detail_popup_window_height));
            mPingfenPopupWindow.setAnimationStyle(R.style.PopupWindowAnim);
            // Focusable plus a background drawable lets a touch outside or the back key dismiss
            // the popup; on older Android versions outside touches only dismiss when a background
            // is set.
            mPingfenPopupWindow.setFocusable(true);
            mPingfenPopupWindow.setTouchable(true);
            // 设置popupwindow外部可点击
            mPingfenPopupWindow.setOutsideTouchable(true);
            mPingfenPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(android.R.color.transparent)));
        }
        if (mPingfenPopupWindow.isShowing()) {
            mPingfenPopupWindow.dismiss();
        }
    }

    private SeriesDetailHeaderView.OnTurnClickListener mOnTurnClickListener = new SeriesDetailHeaderView.OnTurnClickListener() {

        @Override
        public void onTurn() {
            ((SeriesDetailActivity) mActivity).slideOutAnimation();
        }
    };

    /**
     * A value below zero means no earlier pointer position is known for the drag.
     */
    private float                 mLastTouchRawY = -1;
    /**
     * In series mode lets the user drag the whole list down while its header is at the top; e.g.
     * moving the finger from raw y 300 to 340 moves the list down 40 px. Releasing beyond twice
     * the touch slop slides the page out through the activity, otherwise the list snaps back to 0.
     */
    private OnTouchListener       mOnTouchListener = new OnTouchListener() {
                                                       @Override
                                                       public boolean onTouch(View v, MotionEvent event) {
                                                           LogUtils.v("onTouch() " + event.getAction());
                                                           boolean bUsed = false;
                                                           if (v == mFrontListView) {
                                                               float rawY = event.getRawY();
                                                               switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                                                   case MotionEvent.ACTION_DOWN: {
                                                                       break;
                                                                   }
                                                                   case MotionEvent.ACTION_MOVE: {
                                                                       // The header's top at or below 0 means the list is
                                                                       // scrolled to its start, so a downward drag moves
                                                                       // the list instead of scrolling it.
                                                                       if (mDetailHeaderView.getTop() >= 0) {
                                                                           if (mLastTouchRawY < 0) {
                                                                               mLastTouchRawY = rawY;
                                                                           } else {
                                                                               float listviewY = mFrontListView.getY();
                                                                               listviewY += (rawY - mLastTouchRawY);
                                                                               // Clamped at 0 so the list never moves above its
                                                                               // place; the event is consumed only while the list
                                                                               // is pulled down, letting normal scrolling work
                                                                               // otherwise.
                                                                               if (listviewY < 0) {
                                                                                   listviewY = 0;
                                                                               } else {
                                                                                   bUsed = true;
                                                                               }
                                                                               // The movie view is hidden whenever the list is
                                                                               // pulled away from the top and shown again once it
                                                                               // is back at 0.
                                                                               if (listviewY > 0) {
                                                                                   mDetailHeaderView.setMovieViewInvisible();
                                                                               } else {
                                                                                   mDetailHeaderView.setMovieViewVisible();
                                                                               }
                                                                               mFrontListView.setY(listviewY);
                                                                           }
                                                                       } else {
                                                                           mLastTouchRawY = -1;
                                                                       }
                                                                       break;
                                                                   }
                                                                   case MotionEvent.ACTION_UP: {
                                                                       if (mDetailHeaderView.getTop() >= 0) {
                                                                           // With a touch slop of 16 px the threshold is 32 px:
                                                                           // release at y 40 slides out, at y 20 snaps back.
                                                                           if (mFrontListView.getY() > (ViewConfiguration.get(mActivity)
                                                                                   .getScaledTouchSlop() * 2)) {
                                                                               ((SeriesDetailActivity) mActivity).slideOutAnimation();
                                                                           } else {
                                                                               mFrontListView.setY(0);
                                                                           }
                                                                           bUsed = true;
                                                                       }
                                                                       mLastTouchRawY = -1;
                                                                       break;
                                                                   }
                                                               }
                                                               // The last y is stored after every event on the
                                                               // list, so each MOVE is measured from the previous
                                                               // event.
                                                               mLastTouchRawY = rawY;
                                                           }
                                                           // Returning false lets the ListView scroll as usual
                                                           // when the drag was not used to move it.
                                                           return bUsed;
                                                       }
                                                   };

    /**
     * Places the loading poster at the header poster's coordinates through frame-layout margins,
     * so animateLoading starts from where the header poster is drawn.
     */
    private OnLayoutPosterImageListener mOnLayoutPosterImageListener = new OnLayoutPosterImageListener() {
        @Override
        public void onPosterImageLayout(int left, int top) {
            // 帧布局
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mLoadingView
                    .getLayoutParams();
            mLayoutParams.leftMargin = left;
            mLayoutParams.topMargin = top;
            mLoadingView.setLayoutParams(mLayoutParams);
            mLoadingView.requestLayout();
        }
    };

    private OnClickListener       mHeaderViewOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Rating and join/exit need a logged-in user and send others to login; the intro page
            // opens for anyone with the current series parcel.
            switch (v.getId()) {
                case R.id.ib_pingfen:
                    if (!isLogin()) {
                        loginActivity();
                    } else {
                        showAddPopupWindow(v);
                    }
                    break;
                case R.id.ib_jianjie: {
                    Intent intent = new Intent(mActivity, SeriesDetailIntroActivity.class);
                    intent.putExtra("key_parcel",
                            ((SeriesDetailActivity) mActivity).mSeriesParcel);
                    startActivity(intent);
                    break;
                }
                case R.id.ib_exit:
                    if (!isLogin()) {
                        loginActivity();
                    } else {
                        // Picks the action from the parcel's joined state.
                        if (((SeriesDetailActivity) mActivity).mSeriesParcel.isHasJoin()) {
                            exitSeries();
                        } else {
                            joinSeries();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 置顶帖点击事件监听
     */
    private OnTopArticleListener mTopArticleClick = new OnTopArticleListener() {
        @Override
        public void onTopArticleClick(ArticleParcel mArticle) {
            goPostDetailActivity(mArticle);
        }
    };
    /**
     * Any scroll state change closes the reply bar; when scrolling stops with the last position
     * visible, the next page is requested.
     */
    private OnScrollListener     mOnScrollListener = new OnScrollListener() {

                                                       @Override
                                                       public void onScrollStateChanged(AbsListView view, int scrollState) {
                                                           setReplyLayout(false);
                                                           // getCount here includes header and footer, e.g.
                                                           // header, 20 rows and footer give 22 positions, so
                                                           // the check is true when position 21 is visible.
                                                           if (scrollState == SCROLL_STATE_IDLE // 空闲
                                                           && mFrontListView.getLastVisiblePosition() == mFrontListView.getCount() - 1) { // 最后一个可见item的值
                                                               startLoadMore();
                                                           }
                                                       }

                                                       @Override
                                                       public void onScroll(AbsListView view, int firstVisibleItem,
                                                               int visibleItemCount, int totalItemCount) {
                                                           // Kept for getFirstVisibleItem, which the host
                                                           // activity reads.
                                                           if (view == mFrontListView) {
                                                               mFirstVisibleItem = firstVisibleItem;
                                                               mTotalItemCount = totalItemCount;
                                                           }
                                                       }
                                                   };

    private RelativeLayout                rl_reply;
    private EditText                      et_reply_content;
    private BadgeView                     mBadgeView;
    /**
     * Paths of pictures attached to the next reply; filled by onActivityResult and handed to
     * UploadParcel by uploadReply.
     */
    private ArrayList<String>             mPictureList = new ArrayList<String>();
    // 当前回复的主楼发帖列表的x行
    private int                           iReplyPosition = 0;

    private View                          mPreview;
    private ImageView                     mLoadingView;

    /**
     * One animator is shared by slide in and slide out, so a new slide is ignored while either is
     * running.
     */
    private Animator                      mSlideAnimator;
    /**
     * The poster fly-in ends by fading in the list, chaining the two animations in order.
     */
    private AnimatorListenerAdapter       mLoadingAnimatorListener = new AnimatorListenerAdapter() {
                                                                       @Override
                                                                       public void onAnimationEnd(Animator animation) {
                                                                           startFrontListView();
                                                                       }
                                                                   };

    /**
     * The list becomes visible as the fade starts; when it ends, the flying poster is hidden, the
     * header's own poster appears and the activity shows the fragment behind.
     */
    private AnimatorListenerAdapter       mFrontListViewAnimatorListener = new AnimatorListenerAdapter() {
                                                                             @Override
                                                                             public void onAnimationStart(
                                                                                     Animator animation) {
                                                                                 mFrontListView
                                                                                         .setVisibility(View.VISIBLE);
                                                                             }

                                                                             @Override
                                                                             public void onAnimationEnd(Animator animation) {
                                                                                 mLoadingView
                                                                                         .setVisibility(View.GONE);
                                                                                 mDetailHeaderView
                                                                                         .setImagePosterVisible();
                                                                                 ((SeriesDetailActivity) mActivity)
                                                                                         .showBehindFragment();
                                                                             }
                                                                         };

    public int getFirstVisibleItem() {
        return mFirstVisibleItem;
    }

    /**
     * The activity can read this to know whether the list is scrolled to its start, the same test
     * the touch listener uses.
     */
    public int getListHeaderViewTop() {
        return mDetailHeaderView.getTop();
    }

    /**
     * Moves the list from its current y down to height minus slideHeight, leaving slideHeight px
     * showing; e.g. height 1000 and slideHeight 200 ends at 800. The caller's listener is added
     * first, then one that hides the movie view as the slide starts.
     */
    public void slideOutAnimation(int slideHeight, AnimatorListener myListener) {
        if (mSlideAnimator == null || !mSlideAnimator.isRunning()) {
            // A hardware layer lets the list be moved without redrawing its rows every frame.
            mFrontListView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mSlideAnimator = ObjectAnimator.ofFloat(mFrontListView, "translationY", mFrontListView.getY(),
                    mFrontListView.getHeight() - slideHeight);
            mSlideAnimator.setDuration(240L);
            mSlideAnimator.addListener(myListener);
            mSlideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mDetailHeaderView.setMovieViewInvisible();
                }
            });
            mSlideAnimator.start();
        }
    }

    /**
     * Reverse of slideOutAnimation: starts from height minus slideHeight and ends at 0, and shows
     * the movie view when the slide ends or is cancelled.
     */
    public void slideInAnimation(int slideHeight, AnimatorListener myListener) {
        if (mSlideAnimator == null || !mSlideAnimator.isRunning()) {
            mFrontListView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mSlideAnimator = ObjectAnimator.ofFloat(mFrontListView, "translationY", mFrontListView.getHeight() - slideHeight,
                    0);
            mSlideAnimator.setDuration(240L);
            mSlideAnimator.addListener(myListener);
            mSlideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDetailHeaderView.setMovieViewVisible();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mDetailHeaderView.setMovieViewVisible();
                }
            });
            mSlideAnimator.start();
        }
    }

    /**
     * Runs the list slide-in and, over the same 240 ms, slides the preview view down from one
     * height above into place; the preview is visible only while it moves.
     */
    public void slideInAnimationWithMovie(int slideHeight, AnimatorListener myListener) {
        slideInAnimation(slideHeight, myListener);
        ObjectAnimator anim = ObjectAnimator.ofFloat(mPreview, "translationY", -mPreview.getHeight(), 0);
        anim.setDuration(240L);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mPreview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mPreview.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mPreview.setVisibility(View.INVISIBLE);
            }
        });
        anim.start();
    }

    /**
     * Builds a cubic Bezier path relative to the poster's start, ending at a point centred on
     * screen and half a poster height higher, with its second control point midway across and two
     * heights up. E.g. screen width 1080, poster 200x240 at (40, 300): target (440, 180), control
     * (240, -180), so the path ends at offset (400, -120).
     */
    private void animateLoading() {
        float x0 = mLoadingView.getX();
        float y0 = mLoadingView.getY();
        float x1 = DisplayUtils.getScreenWidth(mActivity) / 2 - (mLoadingView.getWidth() / 2);
        float y1 = y0 - mLoadingView.getHeight() / 2;
        float x2 = (x0 + x1) / 2;
        float y2 = y0 - mLoadingView.getHeight() * 2;
        Log.v("animateLoading()", " ---> " + x0 + " , " + y0 + " , " + x1 + " , " + y1 + " , " + x2 + " , " + y2);
        Path path = new Path();
        path.cubicTo(0, 0, x2 - x0, y2 - y0, x1 - x0, y1 - y0);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float distance = pathMeasure.getLength(); // 得到总长度
        float[] cood = { 0, 0 }; // 坐标数据
        List<PointF> pointList = new ArrayList<PointF>();
        // Samples 101 points from the end of the path back to its start, so the poster begins at
        // the centre and curves back to its resting place.
        for (int i = 0; i <= 100; i++) {
            // distance / 100 * (100 - i) steps the sample point from full length at i = 0 to 0 at
            // i = 100.
            pathMeasure.getPosTan(distance / 100 * (100 - i), cood, null);// 获取相应的坐标值
            PointF pointF = new PointF(cood[0], cood[1]);
            Log.v("animateLoading()", " ---> " + cood[0] + " , " + cood[1]);
            pointList.add(pointF);
        }
        mLoadingView.setVisibility(View.VISIBLE);
        // The poster is placed at the centre offset at once, so it waits there during the 1000 ms
        // start delay.
        mLoadingView.setTranslationX(x1 - x0);
        mLoadingView.setTranslationY(y1 - y0);
        // ObjectAnimator finds setLoadingImagePosition by this property name, so the setter must
        // keep that name, stay public and accept a PointF.
        Animator posterAnimator = ObjectAnimator.ofObject(this, "loadingImagePosition",
                new PosterImageEvaluator(), pointList.toArray());
        posterAnimator.setDuration(600L);
        posterAnimator.setStartDelay(1000L);
        posterAnimator.setInterpolator(new AccelerateInterpolator());
        posterAnimator.addListener(mLoadingAnimatorListener);
        posterAnimator.start();
    }

    /**
     * Called on each animation frame; the points are offsets, so they go to translation rather
     * than to layout position.
     */
    public void setLoadingImagePosition(PointF newPosition) {
        mLoadingView.setTranslationX(newPosition.x);
        mLoadingView.setTranslationY(newPosition.y);
    }

    /**
     * Interpolates linearly between two neighbouring keyframe points; with 101 keyframes the
     * straight pieces follow the curve closely.
     */
    private class PosterImageEvaluator implements TypeEvaluator<PointF> {
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            float x = startValue.x + fraction * (endValue.x - startValue.x);
            float y = startValue.y + fraction * (endValue.y - startValue.y);
            Log.v("animateLoading()", "  evaluate ---> " + x + " , " + y);
            return new PointF(x, y);
        }
    }

    /**
     * Fades the list in over 200 ms; its listener completes the hand-off to the activity.
     */
    private void startFrontListView() {
        Animator fadeInAnimator = ObjectAnimator.ofFloat(mFrontListView, "alpha", 0, 1);
        fadeInAnimator.setDuration(200L);
        fadeInAnimator.addListener(mFrontListViewAnimatorListener);
        fadeInAnimator.start();
    }

    /**
     * Caches each row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    public static final class ViewHolder {
        public CircleImageView iv_item_head_portraits;
        public ImageView       iv_item_star;
        public TextView        tv_item_name;
        public LevelTextView   tv_item_user_level;
        public ImageView       iv_item_sex;
        public TextView        tv_item_floor, tv_item_time;
        public ImageButton     ibtn_item_rigth;
        public TextView        tv_item_article_title, tv_item_article_content;
        public LinearLayout    ll_item_all, ll_item_top, ll_item_bottom;
        public LinearLayout    ll_item_show_picture;
        public ImageButton     ibtn_item_image_one, ibtn_item_image_two, ibtn_item_image_three;
        public TextView        tv_item_show_image_number;
        public ImageButton     ibtn_item_post;
        public TextView        tv_item_post_number;
    }

    /**
     * mAnimatedArray records which positions already got the entry animation, so each position
     * animates at most once per adapter.
     */
    private class MyAdapter extends BaseAdapter {

        private Context mContext;
        private SparseBooleanArray mAnimatedArray;

        public MyAdapter(Context context) {
            mContext = context;
            mAnimatedArray = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return mReplyArticleList == null ? 0 : mReplyArticleList.size();
        }

        @Override
        public Object getItem(int position) {
            return mReplyArticleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids change whenever the list is replaced or reordered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // A new row is inflated only when there is no recycled view; otherwise the holder is
            // read from the tag set below.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_article_common, parent, false);

                mViewHolder.iv_item_head_portraits = (CircleImageView) convertView.findViewById(R.id.iv_item_head_portraits);
                mViewHolder.iv_item_star = (ImageView) convertView.findViewById(R.id.iv_item_star);
                mViewHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
                mViewHolder.tv_item_user_level = (LevelTextView) convertView.findViewById(R.id.tv_item_user_level);
                mViewHolder.iv_item_sex = (ImageView) convertView.findViewById(R.id.iv_item_sex);
                mViewHolder.tv_item_floor = (TextView) convertView.findViewById(R.id.tv_item_floor);
                mViewHolder.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
                mViewHolder.ibtn_item_rigth = (ImageButton) convertView.findViewById(R.id.ibtn_item_rigth);
                mViewHolder.tv_item_article_title = (TextView) convertView.findViewById(R.id.tv_item_article_title);
                mViewHolder.tv_item_article_content = (TextView) convertView.findViewById(R.id.tv_item_article_content);
                mViewHolder.ll_item_all = (LinearLayout) convertView.findViewById(R.id.ll_item_all);
                mViewHolder.ll_item_top = (LinearLayout) convertView.findViewById(R.id.ll_item_top);
                mViewHolder.ll_item_bottom = (LinearLayout) convertView.findViewById(R.id.ll_item_bottom);
                mViewHolder.ll_item_show_picture = (LinearLayout) convertView.findViewById(R.id.ll_item_show_picture);
                mViewHolder.ibtn_item_image_one = (ImageButton) convertView.findViewById(R.id.ibtn_item_image_one);
                mViewHolder.ibtn_item_image_two = (ImageButton) convertView.findViewById(R.id.ibtn_item_image_two);
                mViewHolder.ibtn_item_image_three = (ImageButton) convertView.findViewById(R.id.ibtn_item_image_three);
                mViewHolder.tv_item_show_image_number = (TextView) convertView.findViewById(R.id.tv_item_show_image_number);
                mViewHolder.tv_item_post_number = (TextView) convertView.findViewById(R.id.tv_item_post_number);
                mViewHolder.ibtn_item_post = (ImageButton) convertView.findViewById(R.id.ibtn_item_post);

                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // The first time a position is bound, the row's children get a layout animation, each
            // child starting 20% of the animation's duration after the one before.
            if (!mAnimatedArray.get(position, false)) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_from_right);
                LayoutAnimationController controller = new LayoutAnimationController(animation);
                controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                controller.setDelay(0.2f);
                ((ViewGroup) convertView).setLayoutAnimation(controller);
                mAnimatedArray.put(position, true);
            }

            // Every field below is set on each bind, because a recycled row still holds the
            // previous article's values.
            ArticleParcel item = mReplyArticleList.get(position);

            ImageLoadUtils.showPictureWithAvatarS(mActivity, item.getAuthorView().getHeadImgUrl(), mViewHolder.iv_item_head_portraits);
            // Avatar and name both open the author's user page.
            mViewHolder.iv_item_head_portraits.setOnClickListener(new MyGoCenterOnClickListener(item));
            mViewHolder.tv_item_name.setOnClickListener(new MyGoCenterOnClickListener(item));

            mViewHolder.iv_item_star.setVisibility(item.getAuthorView().isConfirmed() ? View.VISIBLE : View.GONE);
            mViewHolder.tv_item_name.setText(item.getAuthorView().getNickName());
            mViewHolder.tv_item_user_level.setLevel(item.getAuthorView().getLevel());
            mViewHolder.iv_item_sex.setVisibility(View.GONE);
            mViewHolder.tv_item_floor.setVisibility(View.GONE);
            mViewHolder.tv_item_time.setText(item.getTime());
            mViewHolder.tv_item_article_title.setText(item.getTitle());
            // The article body is rendered from its cleaned HTML, so basic markup shows as styled
            // text.
            mViewHolder.tv_item_article_content.setText(Html.fromHtml(item.getCleanHtml()));
            mViewHolder.tv_item_post_number.setText(String.valueOf(item.getReplyCount()));

            // Rows with pictures show up to three thumbnails; rows without hide the whole picture
            // strip.
            if (item.getImgList() != null && item.getImgList().size() > 0) {
                mViewHolder.ll_item_show_picture.setVisibility(View.VISIBLE);

                int iImageCount = item.getImgList().size();
                // Listeners are bound for all three slots; slots left invisible receive no clicks.
                mViewHolder.ibtn_item_image_one.setOnClickListener(new MyImageOnClickListener(item, 0));
                mViewHolder.ibtn_item_image_two.setOnClickListener(new MyImageOnClickListener(item, 1));
                mViewHolder.ibtn_item_image_three.setOnClickListener(new MyImageOnClickListener(item, 2));
                // 先设置图片不可见的
                mViewHolder.ibtn_item_image_one.setVisibility(View.INVISIBLE);
                mViewHolder.ibtn_item_image_two.setVisibility(View.INVISIBLE);
                mViewHolder.ibtn_item_image_three.setVisibility(View.INVISIBLE);

                // One or two pictures show that many thumbnails; three or more show all three plus
                // the count label, e.g. 5 pictures give three thumbnails and a label built from 5.
                switch (iImageCount) {
                    case 1:
                        mViewHolder.ibtn_item_image_one.setVisibility(View.VISIBLE);
                        mViewHolder.ibtn_item_image_two.setVisibility(View.INVISIBLE);
                        mViewHolder.ibtn_item_image_three.setVisibility(View.INVISIBLE);
                        mViewHolder.tv_item_show_image_number.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        mViewHolder.ibtn_item_image_one.setVisibility(View.VISIBLE);
                        mViewHolder.ibtn_item_image_two.setVisibility(View.VISIBLE);
                        mViewHolder.ibtn_item_image_three.setVisibility(View.INVISIBLE);
                        mViewHolder.tv_item_show_image_number.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        mViewHolder.ibtn_item_image_one.setVisibility(View.VISIBLE);
                        mViewHolder.ibtn_item_image_two.setVisibility(View.VISIBLE);
                        mViewHolder.ibtn_item_image_three.setVisibility(View.VISIBLE);
                        mViewHolder.tv_item_show_image_number.setVisibility(View.VISIBLE);
                        break;
                }
                ImageButton iBtn = null;

                // Loads at most three thumbnails, picking the button by index.
                for (int i = 0; i < item.getImgList().size() && i < 3; i++) {

                    if (i == 0) {
                        iBtn = mViewHolder.ibtn_item_image_one;
                    }
                    if (i == 1) {
                        iBtn = mViewHolder.ibtn_item_image_two;
                    }
                    if (i == 2) {
                        iBtn = mViewHolder.ibtn_item_image_three;
                    }
                    ImageLoadUtils.showPicture(mActivity, item.getImgList().get(i).getUrl(), iBtn);
                }

                // The label text is set only when it is visible, matching the default case of the
                // switch above.
                if (item.getImgList().size() >= 3) {
                    mViewHolder.tv_item_show_image_number.setText(getString(R.string.series_image_number, item
                            .getImgList().size()));
                }
            } else {
                mViewHolder.ll_item_show_picture.setVisibility(View.GONE);
            }

            mViewHolder.ll_item_all.setOnClickListener(new MyGoArticleDetailOnListener(item));
            mViewHolder.ll_item_top.setOnClickListener(new MyGoArticleDetailOnListener(item));
            mViewHolder.ll_item_bottom.setOnClickListener(new MyGoArticleDetailOnListener(item));

            // The right-hand button is hidden, so in practice the reply bar opens from the post
            // button, which records this row in iReplyPosition.
            mViewHolder.ibtn_item_rigth.setVisibility(View.GONE);
            mViewHolder.ibtn_item_rigth.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isLogin()) {
                        loginActivity();
                    } else {
                        setReplyLayout(true);
                        iReplyPosition = position;
                    }
                }
            });
            mViewHolder.ibtn_item_post.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isLogin()) {
                        loginActivity();
                    } else {
                        setReplyLayout(true);
                        iReplyPosition = position;
                    }
                }
            });
            return convertView;
        }

        public class MyGoArticleDetailOnListener implements android.view.View.OnClickListener {

            private ArticleParcel mArticleParcel;

            /**
             * Keeps the article bound at bind time, so a click acts on that row's article even
             * after the view is recycled.
             */
            public MyGoArticleDetailOnListener(ArticleParcel mParcel) {
                mArticleParcel = mParcel;
            }

            @Override
            public void onClick(View v) {
                goPostDetailActivity(mArticleParcel);
            }
        }

        public class MyImageOnClickListener implements android.view.View.OnClickListener {

            private int iPosition;
            private ArticleParcel mArticleParcel;

            public MyImageOnClickListener(ArticleParcel mParcel, int position) {
                iPosition = position;
                mArticleParcel = mParcel;
            }

            @Override
            public void onClick(View v) {
                // Opens the gallery over the article's full picture list, starting at the tapped
                // slot's index.
                ActivityUtils.goPictureGalleryActivity((Activity) mActivity, iPosition,
                        mArticleParcel.getImgList());
            }

        }

        public class MyGoCenterOnClickListener implements android.view.View.OnClickListener {

            private ArticleParcel mArticleParcel;

            public MyGoCenterOnClickListener(ArticleParcel mParcel) {
                mArticleParcel = mParcel;
            }

            @Override
            public void onClick(View v) {
                // Opens the user page for the article's author id.
                ActivityUtils.goUserActivity(mActivity, mArticleParcel.getAuthorView().getId());
            }
        }

    }

    private void goPostDetailActivity(ArticleParcel mArticleParcel) {
    }

    /**
     * Shows or hides the reply bar and always clears its text; showing focuses the field and
     * toggles the keyboard, hiding closes the keyboard for the field's window.
     */
    private void setReplyLayout(boolean bFlag) {
        rl_reply.setVisibility(bFlag ? View.VISIBLE : View.GONE);
        et_reply_content.setText("");
        if (bFlag) {
            et_reply_content.requestFocus();
            ((InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            InputMethodManager imm = ((InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(et_reply_content.getWindowToken(), 0); // 隐藏键盘
        }
    }


    /**
     * Writes the remaining character count after each edit, e.g. a limit of 200 with 12 characters
     * typed shows 188.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        public MyTextWatcher(View v) {
            view = v;
        }

        private CharSequence temp;
        /**
         * The limit is read once when the watcher is built, which needs the fragment attached so
         * getResources works.
         */
        private int          iContentMaxLength = getResources().getInteger(R.integer.reply_content_max_length);

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Holds the latest text so afterTextChanged can measure its length.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checked against the reply field's id, so the watcher only writes the label for that
            // field.
            if (view.getId() == R.id.et_reply_content) {
                ((TextView) findViewById(R.id.tv_show_remain_number)).setText(String.valueOf(iContentMaxLength - temp.length()));
            }
        }

    }

    /**
     * Sets the remaining count when the field gains focus, counting empty text as 0 characters.
     */
    private class MyOnFocusChangeListener implements OnFocusChangeListener {
        private int iContentMaxLength = getResources().getInteger(R.integer.reply_content_max_length);

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                String temp = ((EditText) v).getText().toString();
                int i = TextUtils.isEmpty(temp) ? 0 : temp.length();
                if (v.getId() == R.id.et_reply_content) {
                    ((TextView) findViewById(R.id.tv_show_remain_number)).setText(String.valueOf(iContentMaxLength - i));
                }
            }
        }

    }


}
