/*
 * Shows one topic comment (author, text, images, comment and like counts) and lets the user like
 * it, reply to it, share it or report it. The comment arrives as the "key_parcel" intent extra.
 * init builds two list fragments at page positions 0 and 1 in mPageReferenceMap, which backs the
 * ViewPager and is read again by refresh and the network callbacks to reach the visible page.
 * getDetail fetches a fresh copy of the comment, and setDetailValue fills the header from it. Like
 * and reply requests update the local counts, refresh the visible page and post a RefreshEvent;
 * swipe-to-refresh in both fragments is on only while the app bar offset is zero.
 */
package com.braneren.rrmj.society.ui.topic.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.link.LinkyUtils;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.click.ReviewImageClickListener;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.LikeTask;
import com.braneren.rrmj.society.network.task.SendTopicCommentTask;
import com.braneren.rrmj.society.network.task.TopicCommentDetailTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.view.LevelImageView;
import com.braneren.rrmj.society.view.SimpleViewPagerIndicator;

import de.greenrobot.event.EventBus;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Detail screen for a single topic comment; it listens to the app bar's offset and touches to
 * switch the fragments' swipe-to-refresh on and off.
 */
public class TopicCommentDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnTouchListener {
    /**
     * Maps page position to fragment: 0 is the comment list, 1 the like list. Its size sets the
     * ViewPager's offscreen limit, so it must be filled before initViews runs.
     */
    protected SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();
    private ViewPager mViewPager;
    private SimpleViewPagerIndicator mIndicator;
    private FragmentPagerAdapter mAdapter;
    //	按评论还是点赞排序
    private TopicCommentLikeFragment topicLikeFragment;
    private TopicCommentCommentFragment topicCommentFragment;
    /**
     * Copied from the parcel in init and sent with every detail, like and reply request; it stays
     * 0 when no parcel was passed.
     */
    public long mTopicCommentID;
    /**
     * Starts as the intent's parcel and is replaced by the server copy once getDetail succeeds.
     */
    public TopicCommentParcel mTopicCommentParcel;
    //    上传回复的结果
    private boolean bResult = false;
    private static final String TAG = "TopicCommentDetailAct";
    /**
     * Request tags; each request started here carries one, so onDestroy can cancel it by tag.
     */
    private static final String VOLLEY_TAG_DOWNLOAD_DETAIL = TopicCommentDetailActivity.class.getSimpleName() + "_VOLLEY_TAG_DOWNLOAD_DETAIL";
    private static final String VOLLEY_TAG_UPLOAD_LIKE = TopicCommentDetailActivity.class.getSimpleName() + "_VOLLEY_TAG_UPLOAD_LIKE";
    private static final String VOLLEY_TAG_UPLOAD_COMMENT = TopicCommentDetailActivity.class.getSimpleName() + "_VOLLEY_TAG_UPLOAD_COMMENT";
    private ImageView iv_item_confirm;
    private TextView tv_item_content_en;
    private ImageView iv_item_head_image;
    private TextView tv_item_show_name;
    private TextView tv_time, tv_item_show_top_time;
    private TextView tv_item_content_cn;
    private ImageButton ibtn_item_image;
    private TextView tv_show_comment, tv_show_like;
    private CommentLayoutView mReplyLayoutView;
    /**
     * Comment currently being answered, set through refreshUI; while non-null, uploadReply
     * prefixes the text with "@" and its author's nickname. Cleared after a successful send.
     */
    private CommentParcel mReplyCommentParcel;
    /**
     * Comment object returned by the server for the last successful reply.
     */
    private CommentParcel mReturnCommentParcel;
    private QuickAction mQuickAction;
    private TextView tv_show_coins_number;
    private TextView tv_show_coins_number_tip;
    /**
     * Action ids given to the two menu items and matched in onItemClick.
     */
    private static final int ID_SHARE = 1;
    private static final int ID_REPORT = 2;
    /**
     * Message code handled by refreshUI; the message's obj is the CommentParcel to reply to.
     */
    public static final int MSG_REPLY_COMMENT = 1;
    private View toastLayout;
    private AppBarLayout appBarLayout;          //可折叠的顶部栏
    private int iGoY = 0;
    private boolean bReplyComment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because initViews looks up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under each of the three tags, so their callbacks do
        // not run against a destroyed screen.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_DOWNLOAD_DETAIL);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPLOAD_LIKE);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPLOAD_COMMENT);
        hideKeyboard(mReplyLayoutView.getEditTextContent());
    }

    private void init() {
        if (getIntent() != null) {
            // The extra may be missing; then no fragments are created, the pager gets an empty map
            // and getDetail sends nothing.
            mTopicCommentParcel = getIntent().getParcelableExtra("key_parcel");
        }
        if (mTopicCommentParcel != null) {
            mTopicCommentID = mTopicCommentParcel.getId();
//        创建各个模块碎片
            topicCommentFragment = TopicCommentCommentFragment.newInstance(mTopicCommentID);
            topicLikeFragment = TopicCommentLikeFragment.newInstance(mTopicCommentID);
            // Keys match the ViewPager positions used by onPageSelected and the two count labels
            // in btnClickEvent.
            mPageReferenceMap.put(0, topicCommentFragment);
            mPageReferenceMap.put(1, topicLikeFragment);
        }
        // initViews runs after the map is filled, because the adapter and offscreen limit are
        // built from it.
        initViews();
        getDetail();
    }

    private void getDetail() {
        if (mTopicCommentParcel != null) {
            // Fetches the full comment by id; on success the header is filled, on failure nothing
            // changes.
            new TopicCommentDetailTask(mActivity, mHandler, VOLLEY_TAG_DOWNLOAD_DETAIL, new IVolleyCallBackImp<TopicCommentParcel>() {
                @Override
                public void onResponseSuccess(TopicCommentParcel result) {
                    // The server copy replaces the local one, but the like flag is carried over
                    // from the local parcel; for example a local true stays true whatever the
                    // response says.
                    boolean loaclTopicCommentParcelLike = mTopicCommentParcel.isLike();
                    mTopicCommentParcel = result;
                    mTopicCommentParcel.setLike(loaclTopicCommentParcelLike);
                    setDetailValue();
                }

                @Override
                public void onResponseFail(String msg) {
                }
            }, RrmjApiParams.getCommonWithCommentIDParam(String.valueOf(mTopicCommentID))).exceute();
        }
    }

    /**
     * 刷新评论列表
     */
    public void refresh() {
        // Sends a message with what 170 to the fragment on the visible page, if one exists at that
        // position.
        if (mPageReferenceMap.get(mViewPager.getCurrentItem()) != null) {
            Message msg = Message.obtain();
            msg.what = 170;
            mPageReferenceMap.get(mViewPager.getCurrentItem()).refreshUI(msg);
        }
    }

    private void initViews() {
        setContentTitle(getTitle().toString());
        setRightImageButtonSrc(R.drawable.ic_top_bar_more);
//        快速实现条目
        initQuickAciton();
//        映入元宝的小弹出框
        initToastLayout();
//        appBar 可折叠的头部布局
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // The touch listener lets onTouch see ACTION_UP on the app bar; the offset listener drives
        // onOffsetChanged.
        appBarLayout.setOnTouchListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
//        顶部数据
        tv_time = (TextView) findViewById(R.id.tv_time);
//        主题内容英文
        tv_item_content_en = (TextView) findViewById(R.id.tv_item_content_en);
//        主题内容中文
        tv_item_content_cn = (TextView) findViewById(R.id.tv_item_content_cn);
//        用户头像
        iv_item_head_image = (ImageView) findViewById(R.id.iv_item_head_image);
//        用户身份勋章
        iv_item_confirm = (ImageView) findViewById(R.id.iv_item_confirm);
//        用户名字
        tv_item_show_name = (TextView) findViewById(R.id.tv_item_show_name);
//        评论时间
        tv_item_show_top_time = (TextView) findViewById(R.id.tv_item_show_top_time);
//        时间
        tv_time = (TextView) findViewById(R.id.tv_time);
//        单张的图片
        ibtn_item_image = (ImageButton) findViewById(R.id.ibtn_item_image);
//        评论数
        tv_show_comment = (TextView) findViewById(R.id.tv_show_comment);
//        点赞数
        tv_show_like = (TextView) findViewById(R.id.tv_show_like);
//        回复评论输入框
        mReplyLayoutView = (CommentLayoutView) findViewById(R.id.rlv_reply);
        // Placeholder hint shown while no reply target is set; refreshUI replaces it with
        // "@nickname".
        mReplyLayoutView.setOriginalHint("写点评论吧");
        // The reply box gets the window so it can track the soft keyboard.
        mReplyLayoutView.setKeyboardListener(getWindow());
        mReplyLayoutView.setBaseActivity(mActivity);
//        初始化Fragment页面
        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_vg_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // On each page change the matching count label gets the darker colour (position 0 comment,
        // 1 like) and the new page is asked to refresh.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_show_comment.setTextColor(getResources().getColor(R.color.color_ff_22_22_22));
                    tv_show_like.setTextColor(getResources().getColor(R.color.color_ff_66_66_66));
                } else if (position == 1) {
                    tv_show_comment.setTextColor(getResources().getColor(R.color.color_ff_66_66_66));
                    tv_show_like.setTextColor(getResources().getColor(R.color.color_ff_22_22_22));
                }
                refresh();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator by the page index plus the scroll fraction, so it follows a
                // drag smoothly.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter = new MyViewPagerAdapter(fragmentManager, mPageReferenceMap);
        // Offscreen limit equals the page count (2 here), so both fragments stay created;
        // onOffsetChanged and onTouch use both fragments' srl_refresh.
        mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());
        mViewPager.setAdapter(mAdapter);
    }

    private void initToastLayout() {
        // Inflated without a parent; the two coin count text views are looked up from this
        // detached layout.
        toastLayout = getLayoutInflater().inflate(R.layout.toast_layout_silver_coins, null);
        tv_show_coins_number = (TextView) toastLayout.findViewById(R.id.tv_show_coins_number);
        tv_show_coins_number_tip = (TextView) toastLayout.findViewById(R.id.tv_show_coins_number_tip);
    }

    /**
     * 快速实现条目
     */
    private void initQuickAciton() {
        // Menu with a share item and a report item, shown vertically under the top bar.
        ActionItem shareItem = new ActionItem(ID_SHARE, "分享", null);
        ActionItem reportItem = new ActionItem(ID_REPORT, "举报", null);
//        创建快速实现对象
        mQuickAction = new QuickAction(mActivity, QuickAction.VERTICAL);
        mQuickAction.addActionItem(shareItem);
        mQuickAction.addActionItem(reportItem);
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                ActionItem item = mQuickAction.getActionItem(pos);
                if (actionId == ID_SHARE) {
                    mTopicCommentParcel.getAuthor().getNickName();
                    // Title, content and image come from the topic parcel, each falling back to an
                    // empty string when it is null; the link is built from the topic id. Calling
                    // onClick(null) starts the share at once.
                    new ShareClickListener(mActivity,
                            null == mTopicCommentParcel.getTopicParcel() ? "" : mTopicCommentParcel.getTopicParcel().getTitle(),
                            null == mTopicCommentParcel.getTopicParcel() ? "" : mTopicCommentParcel.getTopicParcel().getContent(),
                            RrmjApiURLConstant.getTopicShareURL(mTopicCommentParcel.getTopicId()),
                            null == mTopicCommentParcel.getTopicParcel() ? "" : mTopicCommentParcel.getTopicParcel().getImgUrl())
                            .setRecordShareType(5).onClick(null);
                } else if (actionId == ID_REPORT) {
                    // Reporting sends nothing: a logged-out user is sent to login, a logged-in one
                    // only sees a success toast.
                    if (!BaseActivity.isLogin()) {
                        loginActivity();
                    } else {
                        ToastUtils.showShort(mActivity, "举报成功");
                    }
                }
            }
        });
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 设置详情的值
     */
    private void setDetailValue() {
        // Nothing is drawn until a parcel exists; getDetail calls this only after a successful
        // response.
        if (mTopicCommentParcel == null) {
            return;
        }
        // Both the avatar and the name open the author's user center.
        ImageLoadUtils.showPictureWithAvatarS(mActivity, mTopicCommentParcel.getAuthor().getHeadImgUrlB(), iv_item_head_image);
        iv_item_head_image.setOnClickListener(new GoUserCenterClickListener(mActivity, mTopicCommentParcel.getAuthor().getId()));
        tv_item_show_name.setOnClickListener(new GoUserCenterClickListener(mActivity, mTopicCommentParcel.getAuthor().getId()));
        tv_item_show_name.setText(mTopicCommentParcel.getAuthor().getNickName());
//        用户认证标识
        iv_item_confirm.setVisibility(mTopicCommentParcel.getAuthor().isConfirmed() ? View.VISIBLE : View.GONE);
        // The top time view is hidden; the creation time goes to the lower time view instead.
        tv_time.setVisibility(View.GONE);
//        一级评论底部显示分享时间
        tv_item_show_top_time.setText(mTopicCommentParcel.getCreateTimeStr());
//      用户等级
        findViewById(R.id.tv_item_show_level).setVisibility(View.VISIBLE);
//      添加等级效果
        ((LevelImageView) findViewById(R.id.tv_item_show_level))
                .setLevel(mTopicCommentParcel.getAuthor().getLevel());
//        内容中文
        if (TextUtils.isEmpty(mTopicCommentParcel.getContent())) {
            tv_item_content_cn.setVisibility(View.GONE);
        } else {
            tv_item_content_cn.setVisibility(View.VISIBLE);
            tv_item_content_cn.setText(LinkyUtils.addTopic(mActivity, mTopicCommentParcel.getContent()));
        }
//        内容英文
        tv_item_content_en.setVisibility(View.GONE);
//        评论数
        tv_show_comment.setText("评论  " + mTopicCommentParcel.getCommentCount());
//        底部点赞
        tv_show_like.setText("赞  " + mTopicCommentParcel.getLikeCount());
        // The like icon is only switched to the liked image here and never back, so an unliked
        // comment keeps the layout's default icon.
        if (mTopicCommentParcel.isLike()) {
//                弹开被赞出现红色
            ((ImageButton) findViewById(R.id.ibtn_like)).setImageResource(R.drawable.tab_like_pre);
        }
//        动态图片的格式化数网格布局
        int count = null == mTopicCommentParcel.getImgs() ? 0 : mTopicCommentParcel.getImgs().size();
        findViewById(R.id.fl_item_show_picture).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            // Two or more images use the grid and hide the single image button; exactly one image
            // uses the single button. Views are only switched to visible here, so anything not
            // reached keeps the layout's starting visibility.
            if (count > 1) {
                findViewById(R.id.ll_item_show_picture_all).setVisibility(View.VISIBLE);
                ibtn_item_image.setVisibility(View.GONE);
//                大于一张显示第一排
                if (count >= 2) {
                    // Rows fill three buttons at a time. For example, count 5 shows row one
                    // (buttons one to three) and row two (buttons four and five), and leaves row
                    // three as the layout has it.
                    findViewById(R.id.ll_item_show_picture_one).setVisibility(View.VISIBLE);
                    findViewById(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
                    findViewById(R.id.ibtn_item_image_two).setVisibility(View.VISIBLE);
                }
                if (count >= 3) {
                    findViewById(R.id.ibtn_item_image_three).setVisibility(View.VISIBLE);
                }
//                大于四张显示第二排
                if (count >= 4) {
                    findViewById(R.id.ll_item_show_picture_two).setVisibility(View.VISIBLE);
                    findViewById(R.id.ibtn_item_image_four).setVisibility(View.VISIBLE);
                }
                if (count >= 5) {
                    findViewById(R.id.ibtn_item_image_five).setVisibility(View.VISIBLE);
                }
                if (count >= 6) {
                    findViewById(R.id.ibtn_item_image_six).setVisibility(View.VISIBLE);
                }
//                大于七张显示第三排
                if (count >= 7) {
                    findViewById(R.id.ll_item_show_picture_three).setVisibility(View.VISIBLE);
                    findViewById(R.id.ibtn_item_image_seven).setVisibility(View.VISIBLE);
                }
                if (count >= 8) {
                    findViewById(R.id.ibtn_item_image_eight).setVisibility(View.VISIBLE);
                }
                if (count >= 9) {
                    findViewById(R.id.ibtn_item_image_nine).setVisibility(View.VISIBLE);
                }
//                遍历添加图片
                for (int i = 0; i < count; i++) {
                    ImageButton iBtn = null;
                    if (i == 0) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_one);
                    } else if (i == 1) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_two);
                    } else if (i == 2) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_three);
                    } else if (i == 3) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_four);
                    } else if (i == 4) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_five);
                    } else if (i == 5) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_six);
                    } else if (i == 6) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_seven);
                    } else if (i == 7) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_eight);
                    } else if (i == 8) {
                        iBtn = (ImageButton) findViewById(R.id.ibtn_item_image_nine);
                    }
                    ImageLoadUtils.showPicture(mActivity, mTopicCommentParcel.getImgs().get(i).getUrl(), iBtn);
                    iBtn.setOnClickListener(new ReviewImageClickListener(mActivity, mTopicCommentParcel.getImgs(), i));
                }
            } else {
//                显示一张图片
                findViewById(R.id.ll_item_show_picture_all).setVisibility(View.GONE);
                ibtn_item_image.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mTopicCommentParcel.getContent())) {
//                   只有图片显示大
                }
                // The single image is loaded with showPictureNoOperation; tapping it opens the
                // viewer at index 0.
                ImageLoadUtils.showPictureNoOperation(mActivity, mTopicCommentParcel.getImgs().get(0).getUrl(), ibtn_item_image);
                ibtn_item_image.setOnClickListener(new ReviewImageClickListener(mActivity, mTopicCommentParcel.getImgs(), 0));
            }
        }
    }

    /**
     * Updates the count only locally, for example 12 likes become 13, without re-reading the
     * server. It marks the comment as liked, updates the label and icon, and posts RefreshEvent(4,
     * true) to EventBus subscribers.
     */
    private void likeAddOne() {
//        点赞加一
        mTopicCommentParcel.setLikeCount(mTopicCommentParcel.getLikeCount() + 1);
//        被赞，点亮颜色
        mTopicCommentParcel.setLike(true);
//        更新点赞数
        tv_show_like.setText("赞  " + mTopicCommentParcel.getLikeCount());
//        弹开被赞出现红色
        ((ImageButton) findViewById(R.id.ibtn_like)).setImageResource(R.drawable.tab_like_pre);
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    /**
     * Local increment of the comment count, for example 7 becomes 8; it updates the label and
     * posts RefreshEvent(3, true).
     */
    private void commentAddOne() {
        mTopicCommentParcel.setCommentCount(mTopicCommentParcel.getCommentCount() + 1);
        tv_show_comment.setText("评论  " + mTopicCommentParcel.getCommentCount());
        EventBus.getDefault().post(new RefreshEvent(3, true));

    }

    @Override
    public void btnClickEvent(View v) {
        // Clears the inherited bFrist flag before any click is handled.
        bFrist = false;
        // Cases ending in break fall through to super.btnClickEvent at the end; cases ending in
        // return skip it.
        switch (v.getId()) {
            // Switching pages here fires onPageSelected, which recolors the labels and refreshes
            // the page.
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
            case R.id.ibtn_back:
                hideKeyboard(mReplyLayoutView.getEditTextContent());
                break;
            // Requires login. Opens the reply box with empty text, focuses it and shows the
            // keyboard.
            case R.id.btn_bottom_two:
//                评论
                if (!isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                    return;
                }
                mReplyLayoutView.setVisibility(View.VISIBLE);
                if (mReplyLayoutView.getVisibility() == View.VISIBLE) {
                    mReplyLayoutView.getEditTextContent().setText("");
                    mReplyLayoutView.getEditTextContent().requestFocus();
                    showKeyboard();
                }
                break;
            case R.id.ibtn_header_rigth:
//		快速实现
                mQuickAction.show(findViewById(R.id.v_top));
                break;
            case R.id.rl_send:
//                发送
                if (isLogin()) {
                    // A silenced user with fewer than 2 sign-ins gets the dialog instead of
                    // sending. If the user is not logged in, nothing happens.
                    if (UserInfoConfig.getInstance().isSilence() && UserInfoConfig.getInstance().getSignNum() < 2) {
                        dialog();
                    } else {
                        // Text that is blank after trim, or empty after replaceBlank, is refused
                        // with a toast; only other text reaches uploadReply.
                        if (TextUtils.isEmpty(mReplyLayoutView.getContentText().toString().trim())
                                || CommonUtils.replaceBlank(mReplyLayoutView.getContentText().toString()).equals("")) {
                            ToastUtils.showShort(this, "回复内容不能为空");
                        } else {
                            uploadReply();
                        }
                    }
                }
                return;
            case R.id.ibtn_like:
                addLike();
                return;
            case R.id.et_input_content:
                // Tapping the input shows the same dialog under the same silence and sign-in rule
                // as sending.
                if (isLogin() && UserInfoConfig.getInstance().isSilence() && UserInfoConfig.getInstance().getSignNum() < 2) {
                    dialog();
                }
                return;
            default:
                break;
        }
        // Reached by the page labels, back, the comment button, the menu button and any unlisted
        // view id.
        super.btnClickEvent(v);
    }

    /**
     * Logged-out users go to login; an already liked comment sends nothing. Otherwise it sends the
     * user token and comment id to the like URL, and on success updates counts via likeAddOne and
     * refreshes the list on the visible page.
     */
    private void addLike() {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
//        未赞
        } else if (!mTopicCommentParcel.isLike()) {
            new LikeTask(mActivity, mHandler, VOLLEY_TAG_UPLOAD_LIKE, new IVolleyCallBackImp() {
                @Override
                public void onResponseSuccess(Object result) {
                    likeAddOne();
                    // The page fragment is cast to BaseListRecycleFragment to call its refresh.
                    BaseListRecycleFragment fragment = ((BaseListRecycleFragment) mPageReferenceMap.get(mViewPager.getCurrentItem()));
                    fragment.refresh();
                }

                @Override
                public void onResponseFail(String msg) {
                }
            },
                    RrmjApiParams.getTopicLikeCommentParam(UserInfoConfig.getInstance().getToken(), String.valueOf(mTopicCommentID)))
                    .setUrl(RrmjApiURLConstant.getTopicLikeCommentURL()).exceute();
        }
    }

    /**
     * 上传回复
     */
    private void uploadReply() {
        // Sends nothing without a parcel. With a reply target, the nickname is joined to the text
        // with no separator, for example "@Ann" plus "hi" gives "@Annhi".
        if (mTopicCommentParcel != null) {
            String sendContent = mReplyLayoutView.getContentText();
            if (mReplyCommentParcel != null) {
                sendContent = "@" + mReplyCommentParcel.getAuthor().getNickName() + mReplyLayoutView.getContentText();
            }
            // On success it stores the returned comment, clears the reply target, bumps the
            // comment count, empties the input, hides the keyboard and refreshes the visible page.
            new SendTopicCommentTask(mActivity, mHandler, VOLLEY_TAG_UPLOAD_COMMENT, new IVolleyCallBackImp() {
                        @Override
                        public void onResponseSuccess(Object result) {
                            bResult = true;
                            mReturnCommentParcel = (CommentParcel) result;
                            mReplyCommentParcel = null;
                            commentAddOne();
                            mReplyLayoutView.setContentText("");
                            hideKeyboard(mReplyLayoutView.getEditTextContent());
                            BaseListRecycleFragment fragment = ((BaseListRecycleFragment) mPageReferenceMap.get(mViewPager.getCurrentItem()));
                            fragment.refresh();
                        }

                        @Override
                        public void onResponseFail(String msg) {
                            bResult = false;
                        }
                    },
                    RrmjApiParams.getCommentCreateParam(UserInfoConfig.getInstance().getToken(),
                            String.valueOf(mTopicCommentParcel.getTopicId()),
                            sendContent,
                            String.valueOf(mTopicCommentID),
                            "",
                            String.valueOf(mTopicCommentParcel.getAuthor().getId())
                    ))
                    .exceute();
        }
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
//            回复回复
            case MSG_REPLY_COMMENT:
                // Sets or clears the reply target from msg.obj. Hint, focus and send button change
                // only when it is non-null, but the keyboard is shown either way.
                mReplyCommentParcel = (CommentParcel) msg.obj;
                if (mReplyCommentParcel != null) {
                    mReplyLayoutView.setHint("@" + mReplyCommentParcel.getAuthor().getNickName());
                    mReplyLayoutView.getEditTextContent().requestFocus();
                    mReplyLayoutView.showSend(true);
                }
                showKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleNetworkError(Message msg) {
        // Any network error marks the last reply as not sent.
        super.handleNetworkError(msg);
        bResult = false;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means the app bar is fully expanded; only then can either list be pulled to
        // refresh. Any collapse disables both.
        if (offset == 0) {
            topicCommentFragment.srl_refresh.setEnabled(true);
            topicLikeFragment.srl_refresh.setEnabled(true);
        } else {
            topicCommentFragment.srl_refresh.setEnabled(false);
            topicLikeFragment.srl_refresh.setEnabled(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Lifting a finger on the app bar disables swipe-to-refresh on both lists; the
                // next offset change of 0 turns it back on.
                topicCommentFragment.srl_refresh.setEnabled(false);
                topicLikeFragment.srl_refresh.setEnabled(false);
                break;
        }
        // Returns false so the touch is not consumed and the app bar still handles it.
        return false;
    }

    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The message says posting opens after two sign-ins; the single button only dismisses the
        // dialog.
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
