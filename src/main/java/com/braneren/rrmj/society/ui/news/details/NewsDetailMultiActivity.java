/*
 * Shows a picture news item as a swipeable gallery, with one page per paragraph image, a caption
 * panel for the current page, an author and reward strip, and a comment bar. init binds the views
 * and builds SamplePagerAdapter. It then hands that adapter and a MultiDetailDataSource to an
 * MVCNormalHelper, whose refresh loads an InfoDetailParcel. The adapter stores the loaded parcel
 * in mMultiDetailParcel, rebuilds its image URL list and posts handler message 170, so refreshUI
 * can fill the captions through setValues. The comment bar reports taps through listener objects
 * built with this activity, which call back into methods here such as sendComment, collectNews,
 * sharNewsDetail and saveImage. mMultiDetailParcel is the shared state that most of these actions
 * read or check.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.RewardNewsListAdapter;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.dialog.RewardDialog;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.eventbus.event.ReportEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.AddFavoriteTask2;
import com.braneren.rrmj.society.network.task.CancelFavoriteTask2;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ParagraphParcel;
import com.braneren.rrmj.society.parcel.RewardUserParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.CommentLayoutView2;
import com.braneren.rrmj.society.view.SelectReportPopup;
import net.londatiga.android.QuickAction;
import com.braneren.rrmj.society.widget.HackyViewPager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 文件描述：图文资讯信息详情页面
 */
public class NewsDetailMultiActivity extends BaseNewsDetailImageActivity implements View.OnClickListener {

    protected static final int ID_REPLY = 1;

    protected static final int ID_REPORT = 2;

    private static final String TAG = "NewsDetailMultiActivity";

    /**
     * Handler message code that refreshUI handles by toggling the top and bottom bars: it hides
     * them when lv_bottom is visible and shows them otherwise.
     */
    private static final int MSG_SHOW_HIDE_LAYOUT = 1;

    private RelativeLayout all_layout;

    protected CommentLayoutView2 mCommentLayout;
    /**
     * Built with this activity when the field is initialized; init passes it to mLoadMCVHelper as
     * the source of the detail parcel.
     */
    protected DataSource<InfoDetailParcel> mMultiDataSource = new MultiDetailDataSource(this);
    private MVCHelper<InfoDetailParcel> mLoadMCVHelper;
    private SamplePagerAdapter mPagerAdapter;
    /**
     * Set only by SamplePagerAdapter.notifyDataChanged, so it is null until the first load
     * finishes; collectNews, sharNewsDetail, setValues, saveImage and the reward tap all check it
     * for null first.
     */
    InfoDetailParcel mMultiDetailParcel;
    /**
     * List item passed in the intent under "key_parcel"; its id is used for comments, ranking and
     * reward, and its comment count is shown before the detail loads.
     */
    InfoView4ListParcel mParcel;

    private LinearLayout llyt_comment;
    private ImageView iv_go_reward_;
    ImageView isVipImage;
    private LinearLayout llyt_reward_list;
    private RecyclerView rewardRank;
    private TextView newsAuthor;
    private ImageView authoHeadView;

    HackyViewPager mViewPager;

    private View titleView;

    private TextView tv_title;

    View lv_bottom;
    View i_layout;
    View rl_reward_view;

    /**
     * saveMyBitmap compresses whatever this holds at the time it is called.
     */
    Bitmap bitmap;
    /**
     * UP 主id
     */
    long authorId = 0;
    private EditText et_input_content;

    /**
     * Stored from the ReportEvent in onEventMainThread, just before the report popup opens.
     */
    long commentId;

    protected QuickAction mQuickAction;

    List<RewardUserParcel> mRewardUserParcel;
    /**
     * Passed to RewardDialog as the content type of the item being rewarded.
     */
    private int TYPE_NEWS = 1;

    /**
     * Loads the avatar and sets the author name, then shows the reward users in a horizontal
     * RecyclerView; each call replaces both the adapter and the layout manager.
     */
    public void showAuthor(List<RewardUserParcel> parcel, String avatarUrl, String authorName, String cmtCount) {

        ImageLoadUtils.showPictureWithAvatar(mActivity, avatarUrl, authoHeadView);

        newsAuthor.setText(authorName);

        RewardNewsListAdapter adapter = new RewardNewsListAdapter(mActivity, parcel);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        //整体效果为横向的还是纵向的
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rewardRank.setLayoutManager(manager);
        rewardRank.setAdapter(adapter);

    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_news_info_detail_multi;
    }

    @Override
    public void init() {
        all_layout = (RelativeLayout) findViewById(R.id.all_layout);
        llyt_comment = (LinearLayout) findViewById(R.id.llyt_comment);
        titleView = findViewById(R.id.i_layout);
        iv_go_reward_ = (ImageView) findViewById(R.id.iv_go_reward);
        iv_go_reward_.setOnClickListener(this);
        authoHeadView = (ImageView) findViewById(R.id.iv_avatar);
        authoHeadView.setOnClickListener(this);
        newsAuthor = (TextView) findViewById(R.id.tv_uper);
        isVipImage = (ImageView) findViewById(R.id.iv_official_flag);
        llyt_reward_list = (LinearLayout) findViewById(R.id.llyt_reward_list);
        llyt_reward_list.setOnClickListener(this);
        rewardRank = (RecyclerView) findViewById(R.id.recycler_reward_list);
        mParcel = getIntent().getParcelableExtra("key_parcel");
        mCommentLayout = (CommentLayoutView2) findViewById(R.id.v_comment);
        mCommentLayout.setBaseActivity(mActivity);

        et_input_content = (EditText) findViewById(R.id.et_input_content);
        tv_title = (TextView) titleView.findViewById(R.id.tv_header_title);
        tv_title.setText("\u8d44\u8baf\u8be6\u60c5");
        initViewPager();
        // The helper wraps the content frame and drives loading: refresh asks the data source, and
        // the result comes back through the adapter's notifyDataChanged.
        mLoadMCVHelper = new MVCNormalHelper<InfoDetailParcel>(findViewById(R.id.fl_content));
        mLoadMCVHelper.setDataSource(mMultiDataSource);
        mLoadMCVHelper.setAdapter(mPagerAdapter);
        mLoadMCVHelper.refresh();

        // Uses the list item's comment count, because the detail parcel has not arrived yet at
        // this point.
        mCommentLayout.setCommentCount(String.valueOf(mParcel.getCommentCount()));
        // Each listener receives this activity and calls back into it when its button is tapped.
        mCommentLayout.onCmtSendClickListener = new MultiCmtSendClickListener(this);
        mCommentLayout.onCmtLikeClickListener = new MultiCmtLikeClickListener(this);
        mCommentLayout.onDescribeClickListener = new MultiDescribeClickListener(this);
        mCommentLayout.onShareClickListener = new MultiShareClickListener(this);
        mCommentLayout.onLikeClickListener = new MultiLikeClickListener(this);
        mCommentLayout.onSaveClickListener = new MultiSaveClickListener(this);

        mCommentLayout.setBackgroundResource(R.color.white);
        super.init();
    }

    /**
     * 喜欢
     */
    final void addLike() {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else if (!mMultiDetailParcel.isLike()) {
            // 文章ID
            CommentLikeTask commentLikeTask =
                    new CommentLikeTask(mActivity, mHandler, TAG + "VOLLEY_TAG_TWO", new MultiAddLikeResponseListener(this),
                            ApiParams.likeParams(
                                    UserSession.getInstance().token,
                                    String.valueOf(mMultiDetailParcel.getId())));
            // Like and unlike use the same task class and the same parameters; only this URL and
            // the response listener differ.
            commentLikeTask.url = ApiUrls.likeUrl();
            commentLikeTask.execute();
        }
    }

    /**
     * 取消喜欢的接口
     */
    final void delLike() {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else if (mMultiDetailParcel.isLike()) {
            CommentLikeTask commentLikeTask =
                    new CommentLikeTask(mActivity, mHandler, TAG + "VOLLEY_TAG_TWO", new MultiDelLikeResponseListener(this),
                            ApiParams.likeParams(
                                    UserSession.getInstance().token,
                                    String.valueOf(mMultiDetailParcel.getId())));
            commentLikeTask.url = ApiUrls.unlikeUrl();
            commentLikeTask.execute();
        }
    }

    /**
     * Marks the parcel as liked, shows the stored count plus one, and posts a RefreshEvent so
     * other screens that listen for it can update.
     */
    final void likeAddOne() {
        mMultiDetailParcel.setIsLike(true);
        mCommentLayout.setLiked(true, true);
        mCommentLayout.setLikeCount(mMultiDetailParcel.getLikeCount() + 1 + "");
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    final void likeDelOne() {
        // Neither like method changes the parcel's stored like count. The display is the stored
        // count plus one when liked and the stored count when unliked. For example, 5 shows 6
        // after a like and 5 again after an unlike, and 0 shows 1 and then 0.
        mCommentLayout.setLiked(false, true);
        mCommentLayout.setLikeCount(mMultiDetailParcel.getLikeCount() + "");
        mMultiDetailParcel.setIsLike(false);
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    public void collectNews() {
        // Needs the detail parcel and an unset bDoubleClickFavirate; the flag is set before the
        // task starts and cleared again within this same call.
        if (!bDoubleClickFavirate && mMultiDetailParcel != null) {
            if (!isLogin()) {
                loginActivity();
            } else {
                bDoubleClickFavirate = true;
                // The current favorite state decides the action: a favorited item is cancelled and
                // any other item is added.
                if (mMultiDetailParcel.isFavorite()) {
                    // 取消收藏
                    CancelFavoriteTask2 cancelFavoriteTask =
                            new CancelFavoriteTask2(mActivity, mHandler, TAG + "VOLLEY_TAG_FOUR",
                                    new MultiCancelFavoriteResponseListener(this),
                                    ApiParams.cancelFavoriteParams(
                                            UserSession.getInstance().token, String.valueOf(mMultiDetailParcel.getId())));
                    // Only the cancel task gets its URL set here; the add task uses whatever URL
                    // AddFavoriteTask2 already holds.
                    cancelFavoriteTask.url = ApiUrls.cancelFavoriteUrl();
                    cancelFavoriteTask.execute();
                } else {
                    // 添加收藏
                    AddFavoriteTask2 addFavoriteTask2 =
                            new AddFavoriteTask2(mActivity, mHandler, TAG + "VOLLEY_TAG_FOUR",
                                    new MultiAddFavoriteResponseListener(this),
                                    ApiParams
                                            .addFavoriteParams(UserSession.getInstance().token,
                                                    String.valueOf(mMultiDetailParcel.getId())));
                    addFavoriteTask2.execute();
                }
                bDoubleClickFavirate = false;
            }
        }
    }

    public void goCommentList() {
        // Closes an open drawer first so it is not left open behind the comment list.
        if (mSlidingDrawer.opened) {
            mSlidingDrawer.close();
        }
        // When iType is 0 the comment list opens for the list parcel; any other value uses
        // mReportParcel.
        if (iType == 0) {
            ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
        } else {
            ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
        }
    }

    public void sharNewsDetail() {
        if (mMultiDetailParcel != null) {
            // iType chooses the share link in the same way: 0 gives the news share URL and any
            // other value gives the report share URL.
            String url =
                    iType == 0 ? ApiUrls.newsShareUrl(mMultiDetailParcel.getId())
                            : ApiUrls.reportShareUrl(mMultiDetailParcel.getId());
            ShareClickListener shareListener =
                    new ShareClickListener(this, mMultiDetailParcel.getTitle(), mMultiDetailParcel.getSubTitle(), url,
                            mMultiDetailParcel.getCoverUrl());
            shareListener.shareType = 3;
            shareListener.shareId = mMultiDetailParcel.getId() + "";
            // Calls onClick directly with no view, so the share starts at once with the type and
            // id set above.
            shareListener.onClick(null);
            ApiUrls.newsShareUrl(mMultiDetailParcel.getId());
            ApiUrls.reportShareUrl(mMultiDetailParcel.getId());
        }
    }

    /**
     * 资讯评论
     */
    public void sendComment() {
        // Checks run in order: login, then the comment limit, then blank text, then the post. For
        // example, a limited user at level 1 gets the dialog, while a limited user at level 2 goes
        // on to the text check.
        if (!isLogin()) {
            loginActivity();
        } else if (UserSession.getInstance().commentLimited && UserSession.getInstance().userLevel < 2) {
            dialog();
        } else if (TextUtils.isEmpty(mCommentLayout.getContentText())
                || CommonUtils.replaceBlank(mCommentLayout.getContentText().toString()).equals("")) {
            ToastUtils.showShort(mActivity, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            CommentPostTask commentPostTask =
                    new CommentPostTask(mActivity, mHandler, TAG + "VOLLEY_TAG_ONE", new MultiCommentPostResponseListener(this),
                            ApiParams.commentParams(
                                    UserSession.getInstance().token,
                                    String.valueOf(mParcel == null ? "" : mParcel.getId()), "", "",
                                    mCommentLayout.getContentText(),
                                    "", "", "", ""));
            commentPostTask.execute();
        }
    }

    public void initViewPager() {
        // The three bars looked up here are the views that showLv and hideLv animate.
        lv_bottom = findViewById(R.id.lv_bottom);
        i_layout = findViewById(R.id.i_layout);
        rl_reward_view = findViewById(R.id.rl_reward_view);
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager = (HackyViewPager) findViewById(R.id.gViewPager);
        // Keeps up to three pages on each side of the current page alive, so images near the
        // visible page are not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_HIDE_LAYOUT:
                if (lv_bottom.getVisibility() == View.VISIBLE) {
                    hideLv();
                } else {
                    showLv();
                }
                break;
            // Posted by notifyDataChanged 500 ms after new data arrives, so the captions are
            // filled once the pager holds the new pages.
            case 170:
                setValues();

                break;

            default:
                break;
        }
    }

    private void setValues() {
        // Returns without changes until the detail is loaded and all four caption views exist in
        // the layout.
        if (mMultiDetailParcel == null || mMultiDetailParcel.getParagraphs() == null) {
            return;
        }
        if (findViewById(R.id.tv_detail_title) == null || findViewById(R.id.tv_detail_number) == null
                || findViewById(R.id.tv_detail_count_number) == null
                || findViewById(R.id.tv_detail_content) == null) {
            return;
        }
        // The caption follows the pager's current page. The number is 1-based: page index 2 shows
        // "3" next to the total paragraph count.
        int position = mViewPager.getCurrentItem();
        ((TextView) findViewById(R.id.tv_detail_title)).setText(mMultiDetailParcel.getParagraphs().get(position)
                .getInsertTitle());
        ((TextView) findViewById(R.id.tv_detail_number)).setText(String.valueOf(position + 1));
        ((TextView) findViewById(R.id.tv_detail_count_number)).setText(String.valueOf(mMultiDetailParcel
                .getParagraphCourtNew()));
        ((TextView) findViewById(R.id.tv_detail_content)).setText(mMultiDetailParcel.getParagraphs().get(position)
                .getContent());
        ((TextView) findViewById(R.id.tv_detail_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void saveImage() {
        // Picks a toast by whether the detail has loaded; the writing itself runs on
        // MultiSaveImageThread, away from the UI thread.
        if (mMultiDetailParcel == null || mMultiDetailParcel.getParagraphs() == null) {
            ToastUtils.showShort(mActivity, "\u4fdd\u5b58\u5931\u8d25");
        } else {
            ToastUtils.showShort(mActivity, "\u4fdd\u5b58\u6210\u529f");
        }
        new MultiSaveImageThread(this).start();
    }

    public void saveMyBitmap(Context context) {
        // Files go in an "rrmj" folder at the external storage root. mkdir creates only that one
        // level.
        File appDir = new File(Environment
                .getExternalStorageDirectory(), "rrmj");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Each file is named after the current time in milliseconds, such as <millis>.jpg, so
        // repeated saves do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 keeps the most JPEG detail. Any exception while writing is printed and
            // then ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the file so it appears in gallery apps; this broadcast
        // is sent even when the write failed.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    final void showLv() {
        // The bottom bar slides in from below, and the title bar and reward view share the top
        // animation; visibility changes are left to the animation listeners.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_show);
        Animation anim_up = AnimationUtils.loadAnimation(this, R.anim.translate_top_show);
        anim.setAnimationListener(new MultiBottomShowAnimListener(this));
        anim_up.setAnimationListener(new MultiTopShowAnimListener(this));

        lv_bottom.startAnimation(anim);
        i_layout.startAnimation(anim_up);
        rl_reward_view.setAnimation(anim_up);

    }

    final void hideLv() {

        // Mirrors showLv with the hide animations, and the listeners decide visibility when the
        // animations end.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_hide);
        Animation anim_up = AnimationUtils.loadAnimation(this, R.anim.translate_top_hide);
        anim.setAnimationListener(new MultiBottomHideAnimListener(this));
        anim_up.setAnimationListener(new MultiTopHideAnimListener(this));

        lv_bottom.startAnimation(anim);
        i_layout.startAnimation(anim_up);

        rl_reward_view.startAnimation(anim_up);

    }

    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // A single negative button closes the notice, and its taps go to
        // MultiSignDialogClickListener.
        builder.setMessage(getResources().getString(R.string.user_me_text_sign))
                .setNegativeButton("\u597d\u7684", new MultiSignDialogClickListener(this));
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // While a comment is being edited, back only leaves edit mode; a second press closes the
        // screen.
        if (mCommentLayout.isInEditMode()) {
            mCommentLayout.exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // 点击UP的头像
        if (v.getId() == R.id.iv_avatar) {
            ActivityUtils.goUserActivity(mActivity, authorId);
        }
        if (v.getId() == R.id.llyt_reward_list) {
            Map<String, String> kv = new HashMap<String, String>();
            kv.clear();
            kv.put("KEY_INFO", mParcel.getId() + "");
            long enterTimeMillis = getEnterTime();
            long leaveTimeMillis = System.currentTimeMillis();
            StatsTracker.recordEvent();
            // The ranking screen opens for the list item's id.
            ActivityUtils.goNewsRankingActivity(mActivity, mParcel.getId());
        }
        if (v.getId() == R.id.iv_go_reward) {
            // Rewarding requires login. The dialog also needs the loaded detail parcel and its
            // author view, so a tap before the detail has loaded does nothing.
            if (!isLogin()) {
                ActivityUtils.goLoginActivityAndToast(mActivity);
            } else if (mMultiDetailParcel != null) {
                Map<String, String> kv = new HashMap<String, String>();
                kv.clear();
                kv.put("KEY_INFO", mParcel.getId() + "");
                long enterTimeMillis = getEnterTime();
                long leaveTimeMillis = System.currentTimeMillis();
                StatsTracker.recordEvent();
                new RewardDialog(mActivity, TYPE_NEWS, mMultiDetailParcel.getAuthorView().getNickName(),
                        mMultiDetailParcel.getTitle(),
                        mParcel.getId(), "");
            }
        }
    }

    /**
     * EventBus calls this on the main thread because of its method name, so the popup can be shown
     * here directly. It is anchored to the root layout, and its select listener is attached after
     * show.
     */
    public void onEventMainThread(final ReportEvent event) {
        commentId = event.getId();
        SelectReportPopup popup = new SelectReportPopup(this);
        popup.show(all_layout);
        popup.onReportSelectListener = new MultiReportSelectListener(this);


    }

    /**
     * 资讯图片的分页适配器
     */
    public class SamplePagerAdapter extends PagerAdapter implements IDataAdapter<InfoDetailParcel> {
        /**
         * One insert-image URL for each paragraph, rebuilt on every update; it is null before the
         * first load, so getCount is 0 until then.
         */
        private List<String> urlList;

        @Override
        public void notifyDataChanged(InfoDetailParcel data, boolean isRefresh) {
            // 更新数据
            mMultiDetailParcel = data;
            if (mMultiDetailParcel != null) {
                urlList = new ArrayList<String>();
                // The loop bound is getParagraphCourtNew rather than the list size: with a count
                // of 4, paragraphs 0 through 3 supply the URLs.
                for (int i = 0; i < mMultiDetailParcel.getParagraphCourtNew(); i++) {
                    urlList.add(mMultiDetailParcel.getParagraphs().get(i).getInsertUrl());
                }
                notifyDataSetChanged();
                mHandler.sendEmptyMessageDelayed(170, 500);
            }
        }

        @Override
        public InfoDetailParcel getData() {
            return mMultiDetailParcel;
        }

        @Override
        public boolean isEmpty() {
            return mMultiDetailParcel == null || mMultiDetailParcel.getParagraphCourtNew() == 0;
        }

        @Override
        public int getCount() {
            // 返回的是 pager页的数目
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnPhotoTapListener(new MultiPhotoTapListener(this));
            photoView.setOnLongClickListener(new MultiPhotoLongClickListener(this));
            container.addView(photoView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            String url = urlList.get(position);
            ImageLoadUtils.showNewsPictureWithHorizontalPlaceHolder(mActivity, url, photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, so removing it from the container is enough, and
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            setValues();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 作为回调接收分享的执行状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
