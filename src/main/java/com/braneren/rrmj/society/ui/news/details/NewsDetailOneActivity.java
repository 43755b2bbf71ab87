/*
 * Shows one news article with an inline comment bar, on top of the shared detail screen set up by
 * the parent class. init wires the comment bar's callbacks to small listener classes, which call
 * back into public methods here such as sendComment, collectNews and dialog. Event-bus handlers
 * react to comment, report and reward events, and most of them send a logged-out user to login
 * first. The comment input row and the comment bar take turns on screen: a CommentEvent shows the
 * input row, and the back key restores the bar. Favorite, comment and share actions read the
 * detail data the parent loads into mDetailParcel.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.RewardDialog;
import com.braneren.rrmj.society.eventbus.event.CommentEvent;
import com.braneren.rrmj.society.eventbus.event.NewsRewardEvent;
import com.braneren.rrmj.society.eventbus.event.NewsRewardListEvent;
import com.braneren.rrmj.society.eventbus.event.ReportEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.AddFavoriteTask2;
import com.braneren.rrmj.society.network.task.CancelFavoriteTask2;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.CommentLayoutView3;
import com.braneren.rrmj.society.view.SelectReportPopup;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：新闻详情页 (有评论列表的样式)
 */
public class NewsDetailOneActivity extends BaseNewsDetailActivity {

    private static final String TAG = "NewsDetailOneActivity";
    private TextView tv_title;
    private RelativeLayout all_layout;
    //引导页相关变量
    private ImageView ibtn_guide_page;
    private View titleView;
    private int TYPE_NEWS = 1;
    /**
     * Null when the screen was opened with a different parcel type under "key_parcel". Code that
     * uses it without a check assumes a news parcel was passed.
     */
    InfoView4ListParcel mParcel;
    /**
     * Id of the comment picked for a report, set in the ReportEvent handler before the report
     * popup opens.
     */
    long commentId = 0;

    /**
     * 评论布局
     */
    protected CommentLayoutView3 mCommentLayout;

    LinearLayout llyt_comment;
    EditText et_input_content;
    private TextView tv_show_send;    //模拟发送按钮

    @Override
    public int getLayoutID() {
        return R.layout.activity_news_info_detail_one;
    }

    @Override
    public void init() {
        titleView = findViewById(R.id.i_layout);
        titleView.findViewById(R.id.ll_iamgedetail).setVisibility(View.GONE);
        // 剧评打开时 "key_parcel" 是 ReportView4ListParcel，此时 mParcel 为空
        mParcel = getIntent().getParcelableExtra("key_parcel") instanceof InfoView4ListParcel ? (InfoView4ListParcel) getIntent().getParcelableExtra("key_parcel") : null;
        mCommentLayout = (CommentLayoutView3) findViewById(R.id.v_comment);
        mCommentLayout.setBaseActivity(mActivity);
        tv_title = (TextView) titleView.findViewById(R.id.tv_header_title);
        tv_title.setText("资讯详情");
        ibtn_guide_page = (ImageView) findViewById(R.id.ibtn_guide_page);
        all_layout = (RelativeLayout) findViewById(R.id.all_layout);
        llyt_comment = (LinearLayout) findViewById(R.id.llyt_comment_);
        et_input_content = (EditText) findViewById(R.id.et_input_content_);
        tv_show_send = (TextView) findViewById(R.id.tv_show_send_);
        // The comment count is only shown when a news parcel came in. Otherwise the bar keeps its
        // layout default.
        if (mParcel != null) {
            mCommentLayout.setCommentCount(String.valueOf(mParcel.getCommentCount()));
        }

        mCommentLayout.onInputClickListener = new NewsDetailOneInputClickListener(this);//评论布局的输入框点击
        mCommentLayout.onReplyClickListener = new NewsDetailOneReplyClickListener(this);//回复别人评论
        mCommentLayout.onLikeClickListener = new NewsDetailOneLikeClickListener(this);//点赞
        mCommentLayout.onMoreClickListener = new NewsDetailOneMoreClickListener(this);//回复更多
        mCommentLayout.onAvatarClickListener = new NewsDetailOneAvatarClickListener(this);//跳转别人空间

        tv_show_send.setOnClickListener(new NewsDetailOneSendClickListener(this));//发送评论

        // Runs after every view and listener here is bound, so parent setup can rely on them.
        super.init();
    }

    /**
     * Hides the comment bar and shows the editable input row with focus and the keyboard.
     * onBackPressed reverses this, and it uses the input's enabled state as the flag for that
     * mode.
     */
    public void onEventMainThread(CommentEvent event) {
        if (isLogin()) {
            llyt_comment.setVisibility(View.VISIBLE);
            mCommentLayout.setVisibility(View.GONE);
            et_input_content.setEnabled(true);
            et_input_content.requestFocus();
            showKeyboard();
        } else {
            loginActivity();
        }
    }

    /**
     * Keeps the comment id in commentId, then opens the report popup anchored on the root layout.
     * The selection listener gets the popup so it can act on it once a reason is picked.
     */
    public void onEventMainThread(ReportEvent event) {
        if (isLogin()) {
            commentId = event.getId();
            SelectReportPopup mRportPopup = new SelectReportPopup(NewsDetailOneActivity.this);
            mRportPopup.show(all_layout);
            mRportPopup.onReportSelectListener = new NewsDetailOneReportSelectedListener(this, mRportPopup);
        } else {
            loginActivity();
        }
    }

    /**
     * Login is checked before any field is read. After that, mParcel and mDetailParcel are
     * dereferenced without null checks, so both must be set by the time this event arrives.
     */
    public void onEventMainThread(NewsRewardEvent event) {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
            return;
        }

        Map<String, String> clickTypeMap = new HashMap<>();
        clickTypeMap.clear();
        clickTypeMap.put("KEY_INFO", String.valueOf(mParcel.getId()));
        long enterTime = getEnterTime();
        long exitTime = System.currentTimeMillis();
        StatsTracker.track();

        new RewardDialog(mActivity, TYPE_NEWS, mDetailParcel.getAuthorView().getNickName(), mDetailParcel.getTitle(), mParcel.getId(), "");
    }

    /**
     * Unlike the reward handler, this one has no login check. It opens the ranking screen for the
     * current article id.
     */
    public void onEventMainThread(NewsRewardListEvent event) {
        Map<String, String> clickTypeMap = new HashMap<>();
        clickTypeMap.clear();
        clickTypeMap.put("KEY_INFO", String.valueOf(mParcel.getId()));
        long enterTime = getEnterTime();
        long exitTime = System.currentTimeMillis();
        StatsTracker.track();
        ActivityUtils.goNewsRankingActivity(mActivity, mParcel.getId());
    }


    /**
     * Refreshes both helpers once parent creation is done, so the menu and the article content
     * load on first display.
     */
    @Override
    public void childOnCreate() {
        super.childOnCreate();
        mMenuMVCHelper.refresh();
        mLoadHelper.refresh();
    }


    /**
     * 收藏新闻
     */
    public void collectNews() {
        // Does nothing while the flag is set or before the detail data has loaded. A login check
        // runs only after these two guards pass.
        if (!bDoubleClickFavirate && mDetailParcel != null) {
            if (!isLogin()) {
                loginActivity();
                return;
            }

            bDoubleClickFavirate = true;
            // The current favorite state picks the request: cancel when already favorited, add
            // otherwise. Both requests use the Volley tag "NewsDetailOneActivityVOLLEY_TAG_FOUR",
            // and their callbacks handle the server reply.
            if (mDetailParcel.isFavorite()) {
                CancelFavoriteTask2 cancelTask = new CancelFavoriteTask2(mActivity, mHandler,
                        TAG + "VOLLEY_TAG_FOUR",
                        new NewsDetailOneCancelFavoriteCallback(this),
                        ApiParams.cancelFavoriteParams(UserSession.getInstance().userId, String.valueOf(mParcel.getId())));
                cancelTask.url = ApiUrls.cancelFavoriteUrl();
                cancelTask.execute();
            } else {
                new AddFavoriteTask2(mActivity, mHandler,
                        TAG + "VOLLEY_TAG_FOUR",
                        new NewsDetailOneAddFavoriteCallback(this),
                        ApiParams.addFavoriteParams(UserSession.getInstance().userId, String.valueOf(mParcel.getId()))).execute();
            }
            // Cleared in the same call that set it, as soon as the request has been started.
            bDoubleClickFavirate = false;
        }
    }

    /**
     * 跳转评论列表
     */
    public void goCommentList() {
        // Closes an open sliding drawer first, so it is not left open behind the comment list.
        if (mSlidingDrawer.opened) {
            mSlidingDrawer.close();
        }
        // An iType of 0 means a news article, so the news parcel is passed. Any other value passes
        // the report parcel instead.
        if (iType == 0) {
            ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
        } else {
            ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
        }
    }

    /**
     * 分享资讯详情
     */
    public void sharNewsDetail() {
        if (mDetailParcel != null) {
            new StringBuilder("===>    ").append(mDetailParcel.getCoverUrl());
            new StringBuilder("===>    ").append(mDetailParcel.getUrl());
            // For news (iType 0) the share link is built from the article id plus the current user
            // id. Other types use the plain web URL. The article URL is passed as the last
            // argument.
            ShareClickListener shareListener = new ShareClickListener(this,
                    mDetailParcel.getTitle(),
                    mActivity.getResources().getString(R.string.reward_text_end),
                    iType == 0 ? ApiUrls.newsShareUrl(mDetailParcel.getId(), UserSession.getInstance().userId) : ApiUrls.newsWebUrl(mDetailParcel.getId()),
                    mDetailParcel.getUrl());
            shareListener.shareType = 3;
            shareListener.shareId = mDetailParcel.getId() + "";
            // Calls onClick directly with no view, so the share starts at once instead of waiting
            // for a tap.
            shareListener.onClick(null);
            new StringBuilder("mDetailParcel.getCoverUrl()=").append(mDetailParcel.getCoverUrl());
            String whilenewslogurl = ApiUrls.shareLogUrl(mDetailParcel.getId());
            String returnurl = ApiUrls.newsWebUrl(mDetailParcel.getId());
        }
    }

    /**
     * The checks run in order: login, then account level, then content. Only input that passes all
     * three is posted, and the callback handles the reply.
     */
    public void sendComment() {
        if (!isLogin()) {
            loginActivity();
            return;
        }
        //先判断手机绑定和等级，若都通过才能发评论
        if (UserSession.getInstance().phoneBound && UserSession.getInstance().level < 2) {
            dialog();
            return;
        }
        // Content that is empty, or that becomes empty after CommonUtils.replaceBlank, is rejected
        // with a toast. For example, input made only of spaces and line breaks is refused.
        if (!TextUtils.isEmpty(mCommentLayout.getContentText()) && !CommonUtils.replaceBlank(mCommentLayout.getContentText().toString()).equals("")) {
            CommentPostTask commentTask = new CommentPostTask(mActivity, mHandler, TAG + "VOLLEY_TAG_ONE", new NewsDetailOneCommentCallback(this),
                    ApiParams.commentParams(
                            UserSession.getInstance().userId,
                            String.valueOf(mParcel == null ? "" : mParcel.getId()),
                            "",
                            "",
                            mCommentLayout.getContentText(),
                            "", "", "", ""));
            commentTask.execute();
        } else {
            ToastUtils.showShort(mActivity, "评论内容不能为空");
        }
    }

    @Override
    public void btnClickEvent(View button) {

        switch (button.getId()) {
            case R.id.ibtn_guide_page:
                // The counter is increased and saved before it is checked. So the branch taken
                // depends on the value after the increment.
                AppConfig.GuideCounter.count++;
                AppConfig.GuideCounter.save("user_news_event_number", AppConfig.GuideCounter.count);

                if (AppConfig.getInstance().guideEnabled) {
                    // A count of 0 shows the like guide, pushed right by 40% of the screen width:
                    // on a 1080 px screen the left padding is 1080*4/10 = 432 px.
                    if (AppConfig.GuideCounter.count == 0) {
                        ibtn_guide_page.setVisibility(View.VISIBLE);
                        ibtn_guide_page.setPadding(CApplication.screenWidth * 4 / 10, 0, 10, 0);
                        ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_END);
                        ibtn_guide_page.setImageResource(R.drawable.ic_guide_ugc_dianzan);
                    } else if (AppConfig.GuideCounter.count == 1) {
                        ibtn_guide_page.setVisibility(View.VISIBLE);
                        ibtn_guide_page.setPadding(CApplication.screenWidth * 3 / 100, 0, CApplication.screenWidth * 3 / 100, 0);
                        ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_END);
                        ibtn_guide_page.setImageResource(R.drawable.ic_guide_collect);
                    } else {//其它  全部教学完毕
                        ibtn_guide_page.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);
                        AppConfig.reset();
                    }
                }
                break;
        }
        // Runs for every button, including the guide button, so the parent's click handling always
        // happens as well.
        super.btnClickEvent(button);
    }

    /**
     * The notice has only one negative button, whose action is left to the dialog listener.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getResources().getString(R.string.user_me_text_sign)).setNegativeButton("好的", new NewsDetailOneDialogClickListener(this));
        builder.create().show();
    }


    @Override
    protected void onDestroy() {
        mMenuMVCHelper.refresh();
        super.onDestroy();
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Either edit state counts. The first back press swaps the input row back for the comment
        // bar and resets that bar. Only a back press with neither state active leaves the screen.
        if (mCommentLayout.isInEditMode() || et_input_content.isEnabled()) {
            et_input_content.setEnabled(false);
            llyt_comment.setVisibility(View.GONE);
            mCommentLayout.setVisibility(View.VISIBLE);
            mCommentLayout.setBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Hands activity results to the share SDK, so its share and login flows get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, responseCode, data);

    }
}
