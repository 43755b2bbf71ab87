/*
 * Shows one post passed in the intent under "key_parcel", with its author, Chinese and English
 * text, up to nine images, comment and like counts, and a two-page pager holding a comment list
 * and a like list. onCreate calls init, which picks the post id and builds both fragments.
 * initViews then binds views, the pager and the reply bar. getDetail last queues a detail request
 * under a tag that onDestroy cancels. setDetailValue fills the header from mActiveParcel. The
 * like, unlike and comment helpers change local counts, update both count displays and post a
 * RefreshEvent. The app bar's offset and touches turn pull-to-refresh on or off in both fragments.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.click.ActorClickListener;
import com.braneren.rrmj.society.click.ImageClickListener;
import com.braneren.rrmj.society.click.UserClickListener;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.network.task.DynamicDetailErrorListener;
import com.braneren.rrmj.society.network.task.DynamicDetailResponseListener;
import com.braneren.rrmj.society.network.task.DynamicDetailTask;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.CommentLayoutView2;
import com.braneren.rrmj.society.view.SimpleViewPagerIndicator;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens to its own app bar for offset changes and touches, so it can switch pull-to-refresh in
 * both list fragments.
 */
public class DynamicDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        View.OnTouchListener {

    /**
     * Values for iType; iType starts at TYPE_DETAIL_DYNAMIC and nothing in this class reassigns
     * it.
     */
    public static final int TYPE_DETAIL_DYNAMIC = 1;
    public static final int TYPE_DETAIL_TOPIC = 2;
    /**
     * Id sent with every request this screen makes. It is the quoted object's id when the post
     * quotes another, else the post's own id: a post 10 quoting post 3 gives 3.
     */
    public long mActiveID;
    CommentParcel mReturnCommentParcel;
    /**
     * Pager pages keyed by position: 0 is the comment list, 1 is the like list. The adapter, the
     * offscreen limit and refresh() all read this map, so it stays empty when no parcel was
     * passed.
     */
    protected SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    SimpleViewPagerIndicator mIndicator;
    ViewPager mViewPager;
    DynamicCommentFragment dynamicCommentFragment;
    private DynamicLikeFragment dynamicLikeFragment;
    TextView tv_show_comment, tv_show_like;
    /**
     * Reset to false on a network error; no other line here assigns it.
     */
    boolean bResult = false;
    private FragmentPagerAdapter mAdapter;
    private ImageView iv_item_head_image;
    private ImageView iv_item_confirm;
    private TextView tv_item_show_name;
    private TextView tv_item_show_top_time;
    private TextView tv_time;
    private TextView tv_item_content_en;
    private TextView tv_item_content_cn;
    private ImageButton ibtn_item_image;
    private TextView tv_show_coins_number;
    private TextView tv_show_coins_number_tip;
    // 吐司状态提示
    private View toastLayout;
    /**
     * 回复评论
     */
    public final static int MSG_REPLY_COMMENT = 0x0001;
    /**
     * Also used as a prefix for the like and comment task tags, e.g.
     * "DynamicDetailVOLLEY_TAG_TWO"; these tags are distinct from the two constants cancelled in
     * onDestroy.
     */
    private static final String TAG = "DynamicDetail";
    private int iGoY = 0;

    /**
     * Post being shown, taken from the intent; getDetail, setDetailValue and uploadReply do
     * nothing when it is null.
     */
    public ActiveParcel mActiveParcel;
    private AppBarLayout appBarLayout;
    /**
     * 回复评论
     */
    CommentLayoutView2 mReplyLayoutView;
    private boolean bReplyComment = false;
    /**
     * Comment being answered. When null, uploadReply sends the reply to the post itself and leaves
     * the three reply fields as empty strings. Set in refreshUI and cleared when back closes the
     * editor.
     */
    CommentParcel mReplyCommentParcel;

    /**
     * 分享
     */
    private static final int ID_SHARE = 1;
    /**
     * 举报
     */
    private static final int ID_REPORT = 2;
    /**
     * 普通帖子详情
     */
    private int iType = TYPE_DETAIL_DYNAMIC;
    /**
     * 动态详情的网络请求标示
     */
    private final static String VOLLEY_TAG_DOWNLOAD_DETAIL = "DynamicDetailActivity_VOLLEY_TAG_DOWNLOAD_DETAIL";
    /**
     * 提交点赞的网络请求标示
     */
    private final static String VOLLEY_TAG_UPLOAD_LIKE = "DynamicDetailActivity_VOLLEY_TAG_UPLOAD_LIKE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before any findViewById call below, or those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        //去掉原有的头部
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            //原有的菜单
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
        // Hides the old header's right-hand menu button before init runs.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both queued requests are cancelled by tag so their responses don't reach a destroyed
        // activity.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_DOWNLOAD_DETAIL);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_UPLOAD_LIKE);
        // Closes the soft keyboard the reply bar may have opened.
        hideKeyboard(mReplyLayoutView.getEditTextContent());
    }

    /**
     * The parcel and fragments must exist before initViews, because the adapter and the offscreen
     * limit read mPageReferenceMap at that point.
     */
    private void init() {

        if (getIntent() != null) {
            mActiveParcel = getIntent().getParcelableExtra("key_parcel");
            // Read with a default of 0 when the intent has no "key_integer".
            iGoY = getIntent().getIntExtra("key_integer", 0);
        }

        if (mActiveParcel != null) {
            mActiveID = mActiveParcel.getId();
            // A quote object replaces the post's own id, so comments and likes go to the quoted
            // post.
            if (mActiveParcel.getQuoteObj() != null) {
                mActiveID = mActiveParcel.getQuoteObj().getId();
            }
            dynamicCommentFragment = DynamicCommentFragment.newInstance(mActiveID);
            dynamicLikeFragment = DynamicLikeFragment.newInstance(mActiveID);
            // Keys match pager positions, and btnClickEvent and the action-type check rely on this
            // order.
            mPageReferenceMap.put(0, dynamicCommentFragment);
            mPageReferenceMap.put(1, dynamicLikeFragment);

        }

        initViews();

        // Runs after initViews so the progress display and later results have views to use.
        getDetail();

    }

    //获取详情
    private void getDetail() {
        // Builds the request from the task's fields instead of running the task. The response and
        // error listeners wrap the task, and the request is queued under task.tag so onDestroy can
        // cancel it.
        if (mActiveParcel != null) {
            DetailResultListener resultListener = new DetailResultListener(this);
            Map<String, String> params = new HashMap<>();
            // The id goes as a decimal string: id 12345 becomes "12345".
            params.put("activeId", String.valueOf(mActiveID));
            DynamicDetailTask task = new DynamicDetailTask(mActivity, mHandler, VOLLEY_TAG_DOWNLOAD_DETAIL,
                    resultListener, params);
            if (task.activity != null) {
                task.activity.showProgress(true, "获取动态详情...");
            }
            DynamicDetailResponseListener responseListener = new DynamicDetailResponseListener(task, task.activity);
            DynamicDetailErrorListener errorListener = new DynamicDetailErrorListener(task, task.activity,
                    task.handler);
            ApiRequest request = new ApiRequest(task.activity, ApiUrls.getActiveDetailUrl(), task.params,
                    responseListener, errorListener);
            CApplication.getInstance().addToRequestQueue(request, task.tag);
        }
    }

    /**
     * Sends message code 170 to the fragment on the current page. It does nothing when that
     * position has no fragment, as when no parcel was passed. It needs mViewPager, so it must not
     * run before initViews.
     */
    public void refresh() {


        if (mPageReferenceMap.get(mViewPager.getCurrentItem()) != null) {
            Message message = Message.obtain();
            message.what = 170;
            mPageReferenceMap.get(mViewPager.getCurrentItem()).refreshUI(message);
        }

    }

    private void initViews() {
        setContentTitle(getTitle().toString());
        initToastLayout();
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        if (appBarLayout != null) {
            // The touch listener and offset listener together decide when the lists may be pulled
            // to refresh.
            appBarLayout.setOnTouchListener(this);
            appBarLayout.addOnOffsetChangedListener(this);
        }

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_item_content_en = (TextView) findViewById(R.id.tv_item_content_en);
        tv_item_content_cn = (TextView) findViewById(R.id.tv_item_content_cn);
        iv_item_head_image = (ImageView) findViewById(R.id.iv_item_head_image);
        iv_item_confirm = ((ImageView) findViewById(R.id.iv_item_confirm));
        tv_item_show_name = (TextView) findViewById(R.id.tv_item_show_name);
        tv_item_show_top_time = (TextView) findViewById(R.id.tv_item_show_top_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ibtn_item_image = (ImageButton) findViewById(R.id.ibtn_item_image);

        tv_show_comment = (TextView) findViewById(R.id.tv_show_comment);
        tv_show_like = (TextView) findViewById(R.id.tv_show_like);

        // 回复评论
        mReplyLayoutView = (CommentLayoutView2) findViewById(R.id.rlv_reply);
        if (mReplyLayoutView != null) {
            mReplyLayoutView.setOriginalHint("");
            // Gives the reply bar this activity; the blank hint is replaced by an author's
            // nickname when a comment is answered.
            mReplyLayoutView.setBaseActivity(mActivity);
        }

        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_vg_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator with the swipe: page 0 at offset 0.5 puts it halfway between
                // the two tabs.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter = new MyViewPagerAdapter(fragmentManager, mPageReferenceMap);
        // The limit equals the page count (2 with a parcel), so both fragments stay created while
        // either is shown; onOffsetChanged and onTouch reach both of them.
        mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());
        mViewPager.setAdapter(mAdapter);
        // Action type 5 opens on the like tab; every other type, or no parcel, opens on comments.
        if (mActiveParcel != null
                && mActiveParcel.getActionTypeInt() == 5) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }

        // Each callback is built with this activity, so submit, like and unlike taps from the
        // reply bar come back here.
        mReplyLayoutView.onSubmitListener = new ReplySubmitCallback(this);
        mReplyLayoutView.onLikeListener = new LikeCallback(this);
        mReplyLayoutView.onUnlikeListener = new UnlikeCallback(this);
    }

    private void initToastLayout() {
        // Inflated once without a parent; getCoinsToast fills and reuses this same view for each
        // toast it builds.
        toastLayout = getLayoutInflater().inflate(R.layout.toast_layout_silver_coins, null);
        tv_show_coins_number = (TextView) toastLayout
                .findViewById(R.id.tv_show_coins_number);
        tv_show_coins_number_tip = (TextView) toastLayout
                .findViewById(R.id.tv_show_coins_number_tip);
    }

    /**
     * 设置详情数据
     */
    final void setDetailValue() {

        // Fills the header only when a post is present; every branch below reads mActiveParcel and
        // its author.
        if (mActiveParcel != null) {
            /**
             * 作者头像
             */
            ImageLoadUtils.showPictureWithAvatar(mActivity,
                    mActiveParcel.getAuthor().getUrl(),
                    iv_item_head_image);
            // 标题
            if (mActiveParcel.isUserActive()) {
                // User posts open a user page from the avatar and name; other posts use
                // ActorClickListener instead.
                iv_item_head_image.setOnClickListener(new UserClickListener(mActivity,
                        mActiveParcel.getAuthor().getId()));
                // 作者名称
                tv_item_show_name.setOnClickListener(new UserClickListener(mActivity,
                        mActiveParcel.getAuthor().getId()));
            } else {
                iv_item_head_image.setOnClickListener(new ActorClickListener(mActivity,
                        mActiveParcel.getAuthor().getId()));
                // 作者名称
                tv_item_show_name.setOnClickListener(new ActorClickListener(mActivity,
                        mActiveParcel.getAuthor().getId()));
            }

            // User posts show the plain name, the confirm icon and the creation time, and hide
            // tv_time. Other posts show a styled name, a star icon, the author's role info, and
            // platform plus publish time.
            if (mActiveParcel.isUserActive()) {
                // 作者名称
                tv_item_show_name.setText(mActiveParcel.getAuthor().getName());

                iv_item_confirm.setVisibility(View.VISIBLE);

                tv_time.setVisibility(View.GONE);

                // 时间
                tv_item_show_top_time.setText(mActiveParcel
                        .getCreateTimeStr());

            } else {
                SpannableStringBuilder spannableNAme = new SpannableStringBuilder(
                        mActiveParcel.getAuthor().getName());

                // The span covers the whole name, from 0 to its length.
                spannableNAme.setSpan(new TextAppearanceSpan(mActivity,
                        R.style.Font_14_color_f0_30_81), 0, mActiveParcel
                        .getAuthor().getName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_item_show_name.setText(spannableNAme);

                SpannableStringBuilder spnnableType = new SpannableStringBuilder(
                        "");
                spnnableType.setSpan(new TextAppearanceSpan(mActivity,
                        R.style.Font_12_color_99_99_99), 0, spnnableType.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Two spaces, then the empty styled span, go after the name.
                tv_item_show_name.append("  ");
                tv_item_show_name.append(spnnableType);
                tv_item_show_name.setOnClickListener(new ActorClickListener(
                        mActivity, mActiveParcel.getAuthor().getId()));
                iv_item_confirm.setImageDrawable(getResources().getDrawable(
                        R.drawable.ic_star));
                if (findViewById(R.id.ll_item_top_floor_and_time) != null) {
                    findViewById(R.id.ll_item_top_floor_and_time).setVisibility(
                            View.VISIBLE);
                }

                if (mActiveParcel != null && mActiveParcel.getAuthor() != null) {
                    tv_item_show_top_time.setText(mActiveParcel
                            .getAuthor().getRoleInfo());
                }
                // Cleared first because the next two calls append. A null platform becomes "", so
                // publish time "10:00" yields "  10:00".
                tv_time.setText("");
                tv_time.append(mActiveParcel
                        .getPlatform() == null ? "" : mActiveParcel
                        .getPlatform());
                tv_time.append("  " + mActiveParcel
                        .getPublishTimeStr());
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing text hides its view instead
            // of showing blank space.
            if (TextUtils.isEmpty(mActiveParcel.getCnText())) {
                tv_item_content_cn.setVisibility(View.GONE);
            } else {
                tv_item_content_cn.setVisibility(View.VISIBLE);
                tv_item_content_cn.setText(mActiveParcel
                        .getCnText());
            }
            if (TextUtils.isEmpty(mActiveParcel.getEnText())) {
                tv_item_content_en.setVisibility(View.GONE);
            } else {
                tv_item_content_en.setVisibility(View.VISIBLE);
                tv_item_content_en.setText(mActiveParcel
                        .getEnText());
            }

            // Counts are turned into strings by concatenation with "".
            tv_show_comment.setText(""
                    + mActiveParcel.getCommentCount());
            tv_show_like.setText(""
                    + mActiveParcel.getLikeCount());
            mReplyLayoutView.setCommentCount(""
                    + mActiveParcel.getCommentCount());
            mReplyLayoutView.setLikeCount(""
                    + mActiveParcel.getLikeCount());
            // Passes false as the second argument, where the like and unlike handlers pass true.
            mReplyLayoutView.setLiked(
                    mActiveParcel.isLike(), false);


            // The picture frame shows only when the post says it has images.
            if (findViewById(R.id.fl_item_show_picture) != null) {
                findViewById(R.id.fl_item_show_picture).setVisibility(
                        mActiveParcel.isHasImage() ? View.VISIBLE
                                : View.GONE);
            }
            if (mActiveParcel.isHasImage()
                    && mActiveParcel.getImgList() != null) {

                int size = mActiveParcel.getImgList().size();
                // More than one image uses the grid and hides the single-image button. Each
                // threshold reveals one more button, and a new row at 2, 4 and 7. With 5 images,
                // rows one and two and buttons one to five become visible.
                if (size > 1) {
                    if (findViewById(R.id.ll_item_show_picture_all) != null) {
                        findViewById(R.id.ll_item_show_picture_all).setVisibility(
                                View.VISIBLE);
                    }

                    if (ibtn_item_image != null) {
                        ibtn_item_image.setVisibility(View.GONE);
                    }
                    if (size >= 2) {
                        findViewById(R.id.ll_item_show_picture_one).setVisibility(
                                View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_one).setVisibility(
                                View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_two).setVisibility(
                                View.VISIBLE);
                    }

                    if (size >= 3) {
                        findViewById(R.id.ibtn_item_image_three).setVisibility(
                                View.VISIBLE);
                    }

                    if (size >= 4) {
                        findViewById(R.id.ll_item_show_picture_two).setVisibility(
                                View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_four).setVisibility(
                                View.VISIBLE);
                    }
                    if (size >= 5) {
                        findViewById(R.id.ibtn_item_image_five).setVisibility(
                                View.VISIBLE);
                    }
                    if (size >= 6) {
                        findViewById(R.id.ibtn_item_image_six).setVisibility(
                                View.VISIBLE);
                    }

                    if (size >= 7) {
                        findViewById(R.id.ll_item_show_picture_three).setVisibility(
                                View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_seven).setVisibility(
                                View.VISIBLE);
                    }
                    if (size >= 8) {
                        findViewById(R.id.ibtn_item_image_eight).setVisibility(
                                View.VISIBLE);
                    }
                    if (size >= 9) {
                        findViewById(R.id.ibtn_item_image_nine).setVisibility(
                                View.VISIBLE);
                    }

                    // Index 0 to 8 maps to buttons one to nine. Each button gets its image and a
                    // click listener holding the whole list and its index, so the viewer opens at
                    // that picture.
                    ImageButton imageButton = null;
                    for (int i = 0; i < mActiveParcel.getImgList()
                            .size(); i++) {

                        if (i == 0) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_one);
                        } else if (i == 1) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_two);
                        } else if (i == 2) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_three);
                        } else if (i == 3) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_four);
                        } else if (i == 4) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_five);
                        } else if (i == 5) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_six);
                        } else if (i == 6) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_seven);
                        } else if (i == 7) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_eight);
                        } else if (i == 8) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_nine);
                        } else {
                            imageButton = null;
                        }

                        ImageLoadUtils.showPicture(mActivity,
                                mActiveParcel.getImgList()
                                        .get(i)
                                        .getUrl(), imageButton);
                        imageButton.setOnClickListener(new ImageClickListener(mActivity, mActiveParcel
                                .getImgList(), i));
                    }
                } else {
                    // One image: the grid is hidden and the single large button shows the first
                    // image.
                    findViewById(R.id.ll_item_show_picture_all).setVisibility(
                            View.GONE);
                    ibtn_item_image.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mActiveParcel.getCnText())) {
                        // 有文字
                    } else {
                    }

                    // Uses showPictureNoOperation here, where the grid uses showPicture.
                    ImageLoadUtils.showPictureNoOperation(mActivity,
                            mActiveParcel.getImgList().get(0).getUrl(),
                            ibtn_item_image);
                    ibtn_item_image.setOnClickListener(new ImageClickListener(mActivity, mActiveParcel
                            .getImgList(), 0));

                }
            }
        }
    }

    /**
     * 加喜欢数
     */
    final void likeAddOne() {
        //自己点赞后让本地数据+1
        mActiveParcel.setLikeCount(mActiveParcel.getLikeCount() + 1);
        // Adds one to the local count and marks the post liked, so 7 becomes 8 with no refetch.
        // The top bar and reply bar are updated, then RefreshEvent(4, true) is posted.
        mActiveParcel.setLike(true);
        tv_show_like.setText(""
                + mActiveParcel.getLikeCount());
        mReplyLayoutView.setLiked(true, true);
        mReplyLayoutView.setLikeCount(""
                + mActiveParcel.getLikeCount());
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    /**
     * 减喜欢数
     */
    final void likeDelOne() {

        // Only acts when the count is above zero, so it never goes negative. At 0 the count, the
        // liked flag and the displays stay unchanged, and no event is posted.
        if (mActiveParcel.getLikeCount() > 0) {
            // 更新顶部栏喜欢数
            //自己取消点赞后让本地数据-1
            mActiveParcel.setLikeCount(mActiveParcel.getLikeCount() - 1);
            mReplyLayoutView.setLiked(false, true);
            mReplyLayoutView.setLikeCount(""
                    + mActiveParcel.getLikeCount());
            mActiveParcel.setLike(false);
            tv_show_like.setText(""
                    + mActiveParcel.getLikeCount());
            EventBus.getDefault().post(new RefreshEvent(4, true));
        }

    }

    /**
     * 评论数+1
     */
    final void commentAddOne() {
        // 更新顶部栏评论数
        mActiveParcel.setCommentCount(mActiveParcel.getCommentCount() + 1);
        // Adds one to the local comment count and updates both displays, then posts
        // RefreshEvent(3, true), where the like helpers post 4.
        tv_show_comment.setText(""
                + mActiveParcel.getCommentCount());
        mReplyLayoutView.setCommentCount(""
                + mActiveParcel.getCommentCount());
        EventBus.getDefault().post(new RefreshEvent(3, true));
    }

    @Override
    public void btnClickEvent(View v) {
        // Clears the inherited bFrist flag before any tab switch. The tab ids map to pager
        // positions 0 and 1, and the base class still handles the click afterwards.
        bFrist = false;
        switch (v.getId()) {
            case R.id.tv_show_comment:
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_show_like:
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1);
                }
                break;
        }
        super.btnClickEvent(v);
    }

    /**
     * 加喜欢
     */
    final void addLike() {
        // Logged-out users are sent to login. A post already liked sends no request, so a repeated
        // tap can't count twice.
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else if (!mActiveParcel.isLike()) {
            CommentLikeTask task = new CommentLikeTask(mActivity,
                    mHandler, TAG + "VOLLEY_TAG_TWO",
                    new AddLikeListener(this), ApiParams
                    .buildLikeParams(UserSession
                            .getInstance().token,
                            String.valueOf(mActiveID)));
            // The url is set on the task before execute; the task's constructor is not given it.
            task.url = ApiUrls
                    .getActiveLikeUrl();
            task.execute();
        }
    }

    /**
     * 删除喜欢
     */
    final void delLike() {

        // Mirrors addLike: it only calls the unlike url when the post is currently liked, and the
        // result goes to DelLikeListener.
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else if (mActiveParcel.isLike()) {
            CommentLikeTask task = new CommentLikeTask(mActivity,
                    mHandler, TAG + "VOLLEY_TAG_TWO",
                    new DelLikeListener(this), ApiParams
                    .buildLikeParams(UserSession
                            .getInstance().token,
                            String.valueOf(mActiveID)));
            task.url = ApiUrls
                    .getActiveUnlikeUrl();
            task.execute();
        }
    }

    /**
     * 提交评论
     */
    final void uploadReply() {

        // When answering a comment, its id, content and author id are sent: comment 42 by author 7
        // gives "42", its text and "7". Otherwise all three are "".
        if (mActiveParcel != null) {

            CommentPostTask task = new CommentPostTask(mActivity,
                    mHandler, TAG + "VOLLEY_TAG_ONE",
                    new UploadReplyListener(this), ApiParams
                    .buildCommentParams(UserSession
                                    .getInstance().token,
                            String.valueOf(""),
                            String.valueOf(""),
                            String.valueOf(mActiveID),
                            mReplyLayoutView.getContentText(),
                            mReplyCommentParcel == null ? ""
                                    : String.valueOf(mReplyCommentParcel
                                    .getId()),
                            mReplyCommentParcel == null ? ""
                                    : mReplyCommentParcel.getContent(),
                            mReplyCommentParcel == null ? ""
                                    : String.valueOf(mReplyCommentParcel
                                    .getAuthor().getId()), ""));
            task.execute();
        }

    }

    /**
     * Builds the coin toast text as "<coins>  + 0" in two styles. With 120 coins the text is "120
     * + 0": the first span covers 0 to 3, the second 3 to 8. The toast shares toastLayout, is long
     * and centred vertically, and the caller must show it.
     */
    private Toast getCoinsToast() {
        String coin = String.valueOf(UserSession.getInstance().coins);
        String coinString = coin + "  + " + "0";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(coinString);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(mActivity,
                        R.style.item_dynamic_star_role_name_style), 0,
                coin.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new TextAppearanceSpan(mActivity,
                        R.style.Font_14_color_f46200),
                coin.length(),
                coinString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_show_coins_number.setText(spannableStringBuilder);
        tv_show_coins_number_tip.setText("");
        String tip = "0";
        SpannableStringBuilder spannableStringTip = new SpannableStringBuilder(
                tip);
        spannableStringTip.setSpan(new TextAppearanceSpan(mActivity,
                R.style.Font_14_color_f46200), 0, tip.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_show_coins_number_tip.append(spannableStringTip);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);

        return toast;
    }

    /**
     * Only MSG_REPLY_COMMENT is handled, and other codes are ignored. The answered comment is
     * stored even when the sign-in dialog shows instead.
     */
    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case MSG_REPLY_COMMENT:
                mReplyCommentParcel = ((CommentParcel) msg.obj);
                // Users flagged as needing sign-in with fewer than two sign-ins get the dialog
                // instead of the reply box.
                if (UserSession.getInstance().needSignIn && UserSession.getInstance().signInCount < 2) {
                    dialog();
                } else {
                    // 展开回复输入框
                    mReplyLayoutView.inputView.requestFocus();
                    mReplyLayoutView.displayLayout.setVisibility(View.GONE);
                    mReplyLayoutView.editLayout.setVisibility(View.VISIBLE);
                    // The hint is the answered comment's author's nickname.
                    mReplyLayoutView.setHint(""
                            + mReplyCommentParcel
                            .getAuthor()
                            .getNickName());
                    mReplyLayoutView.getEditTextContent().requestFocus();
                    showKeyboard();
                }
                break;
        }
    }

    /**
     * Tells the user that two sign-ins are needed to post. The dismiss listener is built with this
     * activity.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("", new DialogCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void handleNetworkError(Message message) {
        super.handleNetworkError(message);
        // Runs the base class's error handling first, then clears bResult.
        bResult = false;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded. Only then may either list be pulled
        // to refresh; an offset such as -40 disables both, so a pull scrolls the header instead.
        if (verticalOffset == 0) {
            dynamicCommentFragment.srl_refresh.setEnabled(true);
            dynamicLikeFragment.srl_refresh.setEnabled(true);
        } else {
            dynamicCommentFragment.srl_refresh.setEnabled(false);
            dynamicLikeFragment.srl_refresh.setEnabled(false);
        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        // Lifting a finger on the app bar turns refresh off in both lists until the next offset
        // change turns it back on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                dynamicCommentFragment.srl_refresh.setEnabled(false);
                dynamicLikeFragment.srl_refresh.setEnabled(false);
                break;
        }

        // Returning false leaves the touch unconsumed, so the app bar still scrolls normally.
        return false;
    }

    @Override
    public void onBackPressed() {
        // 用户点击回退键(硬件上的)时，关闭回复界面或详情页
        if (mReplyLayoutView.isInEditMode()) {
            mReplyCommentParcel = null;
            mReplyLayoutView.exitEditMode();
        } else {
            super.onBackPressed();
        }
    }
}
