/*
 * Shows one topic's detail screen: a list header with the topic's cover, title, host, show name,
 * counts and content, followed by a paged comment list loaded over the network. When the list
 * helper asks for data, the data source first fetches the topic detail by title. On success it
 * fills the header and builds the fixed section rows, then chains straight into comment page 1.
 * Later loads go directly to the comment request, chosen by bDownloadDetailSuccess. A scroll
 * listener fades the title bar as the header scrolls and hides or shows the floating button. Like
 * clicks update the row before the like request is sent, and a type-6 RefreshEvent bumps the view
 * count and reloads the list.
 */
package com.braneren.rrmj.society.ui.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.QuickListAdapter;
import com.melnykov.fab.FloatingActionButton;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.link.LinkyUtils;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.adapter.topic.TopicDetailAdapter;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.LikeTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity {
    /**
     * Log tag used by the comment-list response logging.
     */
    private static final String TAG= "TopicDetailActivity";
    /**
     * Volley tag: the detail request is queued with this exact tag, and each comment page with
     * this tag plus its page number; onDestroy cancels by this tag.
     */
    private static final String VOLLEY_DOWNLOAD_TOPIC_DETAIL = "TopicDetailActivity_VOLLEY_DOWNLOAD_TOPIC_DETAIL";

    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    protected QuickListAdapter<TopicCommentParcel> mAdapter;
    protected MVCHelper<List<TopicCommentParcel>> mMVCHelper;
    private FloatingActionButton fab;
    /**
     * First visible row seen in the previous scroll callback; comparing it with the new one
     * decides whether the button hides or shows.
     */
    private int prevVisibleItem;
    private LinearLayout ll_header;//头部布局
    private Drawable bgHeader;//头部的背景
    private TextView tvHeader;//头部的标题

    ///////////////////////////////////////////////////////////////////////////
    // 顶部
    ///////////////////////////////////////////////////////////////////////////

    private View mHeaderView;
    private ImageView iv_topic_img;//话题封面  左上角
    private TextView tv_topic_title;//话题标题
    private TextView tv_topic_author_name;//主持人名字
    private TextView tv_topic_season;//节目名字
    private ImageView iv_top_bg;//话题顶部背景
    private LinearLayout lv_user_me_replyCount2;//参与用户

    /**
     * Screen y of the cover image, captured once in initHeaderView; it is the zero point of the
     * title-bar fade, and the array below is reused for every location lookup.
     */
    private int ivAvatarMarginTop=0;
    private int[] ivAvatarLocation=new int[2];

    ///////////////////////////////////////////////////////////////////////////
    // 业务
    ///////////////////////////////////////////////////////////////////////////

    private TopicParcel mTopicParcel;
    private String topicTitle;// 标题
    /**
     * Section label rows and host recommendations, built from the detail response; they are put in
     * front of comment page 1 and counted into the list total.
     */
    private List<TopicCommentParcel> mTopicDetailCommentList = new ArrayList<>();//列表头部固定显示的数据
    /**
     * Chooses what loadData fetches; it is set from the detail response's success flag, so after a
     * failed detail load the next load tries the detail again.
     */
    private boolean bDownloadDetailSuccess = false;//话题详情是否下载成功
    /**
     * Adapter index of the last clicked row, as opposed to the ListView position, which includes
     * the header row.
     */
    private int iClickPostion = -1;//点击位置

    /**
     * 评论列表的数据源，先下载话题详情，再下载评论
     */
    public BaseListDataSource<List<TopicCommentParcel>> mDataSource = new BaseListDataSource<List<TopicCommentParcel>>() {

        // Entry point for every page request from the list helper; the page number is only used
        // once the detail has loaded, because the detail path always starts at comment page 1.
        @Override
        public RequestHandle loadData(final ResponseSender<List<TopicCommentParcel>> sender, final int page) {
            Log.v("MyMessage", "loadData() page : " + page);
            if (bDownloadDetailSuccess) {
                downloadTopicCommentList(sender, page);
            } else {
                downloadTopicDetail(sender);
            }

            // The application object is returned as the helper's request handle.
            return CApplication.getInstance();
        }
        //下载话题详情
        public void downloadTopicDetail(final ResponseSender<List<TopicCommentParcel>> sender) {
            // Parses the detail response; the success flag is stored before any parsing so that
            // loadData knows which request to send next time.
            final VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    bDownloadDetailSuccess = isSuccess;
                    if (isSuccess) {
                        // 头部
                        mTopicParcel = (new Gson()).fromJson(result.get("topic").getAsJsonObject(), TopicParcel.class);
                        updateHeadViews();
                        // 主持人推荐
                        if(result.has("recList")){
                            // Host recommendations appear only when "recList" exists and is
                            // non-empty, under a label row with show type 1; the item click
                            // listener ignores show type 1.
                            List<TopicCommentParcel> recommentList = new Gson().fromJson(result.get("recList").getAsJsonArray(), new TypeToken<ArrayList<TopicCommentParcel>>() {
                            }.getType());
                            if (recommentList != null && recommentList.size() > 0) {
                                TopicCommentParcel recommentParcel = new TopicCommentParcel();
                                recommentParcel.setShowType(1);
                                recommentParcel.setContent("主持人推荐");
                                mTopicDetailCommentList.add(recommentParcel);
                                mTopicDetailCommentList.addAll(recommentList);
                            }
                        }
                        // The "latest comments" label is always added after a successful detail
                        // load, so the fixed rows hold either this single label or label,
                        // recommendations, label.
                        TopicCommentParcel hotParcel = new TopicCommentParcel();
                        hotParcel.setShowType(1);
                        hotParcel.setContent("最新评论");
                        mTopicDetailCommentList.add(hotParcel);
                        // 下载评论
                        downloadTopicCommentList(sender, 1);
                    } else {
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            }.setCacheData(true, RrmjApiURLConstant.getTopicDetailURL(), 1);
            // The detail is looked up by the topic title taken from the intent, not by an id.
            Request<JSONObject> request = new MyVolleyRequest(mActivity,
                    Request.Method.POST,
                    RrmjApiURLConstant.getTopicDetailURL(),
                    RrmjApiParams.getTopicDetailParam(topicTitle),
                    mVolleyResponseListener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            sender.sendError(error);
                        }
                    }.setCacheData(mVolleyResponseListener, RrmjApiURLConstant.getTopicDetailURL(), 1));
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_DOWNLOAD_TOPIC_DETAIL);
        }
        //下载评论列表
        public void downloadTopicCommentList(final ResponseSender<List<TopicCommentParcel>> sender, final int page) {
            final VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    Log.v(TAG, "----> getResult() " + isSuccess);
                    if (isSuccess) {
                        // Parses the "results" array of this comment page.
                        List<TopicCommentParcel> tempList = (new Gson()).fromJson(result.get("results").getAsJsonArray(), new TypeToken<ArrayList<TopicCommentParcel>>() {
                        }.getType());;
                        // Only page 1 gets the fixed rows in front. For example, with two
                        // recommendations the fixed rows are label, 2 items and label, which is 4
                        // rows, and a full page of 10 comments becomes 14 rows.
                        if (page == 1 && tempList!=null) {
                            tempList.addAll(0, mTopicDetailCommentList);
                        }

                        int iCurrenPage = result.get("currentPage").getAsInt();
                        // The fixed rows are added to the server total so the paging count matches
                        // the list. For example, a total of 35 with 4 fixed rows gives 39.
                        int iTotalCount = result.get("total").getAsInt() + mTopicDetailCommentList.size();
                        // The page row count includes the fixed rows on page 1, and a null parse
                        // counts as 0.
                        int iPageCount  = tempList!=null ? tempList.size() : 0;
                        updateValues(iCurrenPage, iTotalCount, iPageCount);

                        sender.sendData(tempList);
                    } else {
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            }.setCacheData(page == 1, RrmjApiURLConstant.getTopicHotCommentURL(), page);
            Request<JSONObject> request = new MyVolleyRequest(mActivity,
                    Request.Method.POST,
                    RrmjApiURLConstant.getTopicHotCommentURL(),
                    RrmjApiParams.getCommonWithTopicIdAndPRParam(String.valueOf(mTopicParcel.getId()), String.valueOf(page), String.valueOf(10)),
                    mVolleyResponseListener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            sender.sendError(error);
                        }
                    }.setCacheData(page == 1 ? mVolleyResponseListener : null, RrmjApiURLConstant.getTopicHotCommentURL(), page));
            // The page number is appended to the tag so each page's request carries its own tag.
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_DOWNLOAD_TOPIC_DETAIL + page);
        }
    };

    protected View.OnClickListener mClickCallBack = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter tags each clickable view with its row index and row data; both are read
            // before the switch on the view id.
            iClickPostion = (Integer) view.getTag(R.id.id_target_position);
            TopicCommentParcel parcel = (TopicCommentParcel) view.getTag(R.id.id_target_parcel);
            switch (view.getId()) {
                case R.id.rl_item_bottom_like: //点赞
                    if(isLogin()){
                        // A like is only sent for a comment that is not yet liked, so repeated
                        // taps on a liked row do nothing.
                        if (!parcel.isLike()) {
                            // The row in the adapter gets the new count and the liked flag before
                            // the request is sent, so the UI changes at once; the task callbacks
                            // below do nothing with the result.
                            TopicCommentParcel parcelLike = mAdapter.getItem(iClickPostion);
                            parcelLike.setLikeCount(parcelLike.getLikeCount() + 1);
                            parcelLike.setLike(true);
                            mAdapter.set(iClickPostion, parcelLike);

                            //请求数据
                            new LikeTask(mActivity, mHandler, "TopicDetailActivity" + "VOLLEY_TAG_ONE" + iClickPostion, new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(Object bean) {
                                }
                                @Override
                                public void onResponseFail(String msg) {
                                }
                            }, RrmjApiParams.getTopicLikeCommentParam(UserInfoConfig.getInstance().getToken(), String.valueOf(parcel.getId()))).setUrl(RrmjApiURLConstant.getTopicLikeCommentURL()).exceute();
                        }
                    }else{
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 跳转到评论列表 / 评论详情
     */
    public AdapterView.OnItemClickListener mOnClickItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.v("MyMessage", "position : " + position);
            // Position 0 is the header view added by addHeaderView, so clicks on it are ignored
            // and every other position is shifted down by one to get the adapter index.
            if (position == 0) {
                return;
            }else{
                iClickPostion = position - 1;
                TopicCommentParcel parcel = mAdapter.getItem(iClickPostion);
                Log.v("MyMessage", parcel.toString());

                // Show type 2 opens the topic's full comment list, but only once the topic has
                // loaded. Show type 3 opens that comment's detail. Label rows (type 1) and any
                // other type do nothing.
                switch (parcel.getShowType()) {
                    case 2:
                        if (mTopicParcel != null) {
                            ActivityUtils.goTopicCommentActivity(mActivity, mTopicParcel);//跳转到评论列表
                        }
                        break;
                    case 3:
                        ActivityUtils.goTopicCommentDetailActivity(mActivity, parcel);
                        break;
                    default:
                        break;
                }

            }
        }
    };

    //刷新事件
    public void onEventMainThread(RefreshEvent event) {
        // Handles only refresh type 6 with its refresh flag set. It adds 1 to the local view count
        // shown in the header, then reloads the list. Because the detail has already loaded, the
        // reload fetches only comments, starting again from page 1 with the fixed rows.
        if (6 == event.getRefreshType()) {
            if (event.isRefresh()) {
                // 更新头部数据
                if (mTopicParcel != null) {
                    mTopicParcel.setViews(mTopicParcel.getViews() + 1);
                    ((TextView) mHeaderView.findViewById(R.id.tv_topic_read_number)).setText(String.valueOf(mTopicParcel.getViews()));
                }
                // 更新列表
                mMVCHelper.refresh();//刷新数据
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);//设置布局
        init();
    }

    private void init(){
        //init datas
        if(getIntent() != null){
            // The topic title from the "key_string" extra is used as the detail request parameter,
            // the header and title-bar text, and the share title.
            topicTitle =  getIntent().getStringExtra("key_string");

        }
        //init view
        initView();
    }

    /**
     * init view
     */
    private void initView(){
        // Order matters: the refresh layout must exist before the swipe helper wraps it. The list
        // view must be found before initHeaderView adds the header to it. The adapter and data
        // source are set before the first refresh.
        initRefreshLayout();//初始化刷新布局
        mListView = (ListView) findViewById(R.id.list_view);//list listview
        fab = (FloatingActionButton) findViewById(R.id.fab);//fab 浮动按钮
        fab.setVisibility(View.VISIBLE);
        initHeader();//初始化标题栏
        initHeaderView();//初始化列表头部布局
        mAdapter = new TopicDetailAdapter(mActivity);//adapter
        mAdapter.setOnClickListener(mClickCallBack);//点赞的点击事件

        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setListViewOnScrollListener(new AbsListView.OnScrollListener() {//滑动监听事件
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            //根据滑动距离改变标题栏透明度，并显示/隐藏浮动按钮
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The fade fraction is t = clamp(startY - currentY, 0, range) / range, where range
                // is the header background height minus the top bar height. For example, with
                // start 300, current 150 and range 400, t is 0.375 and alpha is 95.
                iv_topic_img.getLocationOnScreen(ivAvatarLocation);//getLocationOnScreen:获得控件在屏幕上的坐标
                int translationRange = iv_top_bg.getHeight() - findViewById(R.id.rl_top_bar).getHeight();//可移动的距离
                float t = (float) Math.min(Math.max(ivAvatarMarginTop - ivAvatarLocation[1], 0), translationRange) / translationRange;
                int alpha = (int) (255 * t);// t*255==alpha
                tvHeader.setTextColor(tvHeader.getTextColors().withAlpha(alpha));//设置字体的颜色
                tvHeader.setText(topicTitle);//top title
                // The title text uses the full alpha, but the bar background never drops below
                // 120, the same value initHeader starts with, so the bar is never more transparent
                // than at launch.
                alpha = alpha < 120 ? 120 : alpha;
                bgHeader.setAlpha(alpha);//设置透明度
                ll_header.setBackgroundDrawable(bgHeader);//背景

                // The button hides when the first visible row index grows (scrolling down) and
                // shows when it shrinks; it is left alone when the index does not change.
                if(prevVisibleItem != firstVisibleItem){
                    if(prevVisibleItem<firstVisibleItem){
                        fab.hide();
                    }else{
                        fab.show();
                    }
                }
                prevVisibleItem = firstVisibleItem;

            }
        });
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Starts the first load, which goes through the detail download path.
        mMVCHelper.refresh();

    }
    /**
     * init header
     * 标题栏
     */
    private void initHeader() {
        tvHeader = (TextView) findViewById(R.id.tv_header_title);//top title
        ll_header = (LinearLayout) findViewById(R.id.ll_header_main);//top view
        setRightImageButtonSrc(R.drawable.icon_share);//分享图标

        bgHeader = getResources().getDrawable(R.drawable.bg_titlebar);
        // mutate() gives this drawable its own state, so the alpha changes here do not affect
        // other drawables loaded from the same resource.
        bgHeader.mutate();
        bgHeader.setAlpha(120);
        ll_header.setBackgroundDrawable(bgHeader);///背景
    }
    /**
     * init header view
     * 主体
     */
    private void initHeaderView() {
        // Inflated without a parent because the ListView takes it as a header view just below.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_header_topic_detail, null);//header布局
        iv_topic_img = (ImageView) mHeaderView.findViewById(R.id.iv_topic_img);//head img
        tv_topic_title = (TextView) mHeaderView.findViewById(R.id.tv_topic_title);//标题
        tv_topic_author_name = (TextView) mHeaderView.findViewById(R.id.tv_topic_author_name);//主持人
        tv_topic_season = (TextView) mHeaderView.findViewById(R.id.tv_topic_season);//所属节目
        iv_top_bg = (ImageView) mHeaderView.findViewById(R.id.iv_top_bg);//顶部背景

        lv_user_me_replyCount2 = (LinearLayout) mHeaderView.findViewById(R.id.lv_user_me_replyCount2);//回复评论
        lv_user_me_replyCount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到评论列表
                if (mTopicParcel != null) {
                    ActivityUtils.goTopicCommentActivity(mActivity, mTopicParcel);
                }
            }
        });
        mListView.addHeaderView(mHeaderView);

        // Stores the cover image's screen y at setup as the fade baseline that onScroll measures
        // against.
        iv_topic_img.getLocationOnScreen(ivAvatarLocation);
        ivAvatarMarginTop = ivAvatarLocation[1];

        //onItemClick
        mListView.setOnItemClickListener(mOnClickItemListener);//设置监听事件
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,//颜色的变化
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

    }

    /**
     * 更新头部的数据
     */
    public void updateHeadViews(){
        if(mTopicParcel != null){//若话题不为空的情况下
            ImageLoadUtils.showPictureWithPosterBlurW100H120(mActivity,mTopicParcel.getImgUrl(),iv_top_bg,20);//设置一个图像
            ImageLoadUtils.showPictureWithW155H166(mActivity,mTopicParcel.getImgUrl(),iv_topic_img);//一张图片
            tv_topic_title.setText(topicTitle);//标题
            // The host line is set only when the author has a non-empty nickname; otherwise the
            // view keeps its layout text.
            if (mTopicParcel.getAuthor() != null && !TextUtils.isEmpty(mTopicParcel.getAuthor().getNickName())) {
                tv_topic_author_name.setText("主持人 ： " + mTopicParcel.getAuthor().getNickName());//主持人
            }
            tv_topic_season.setText("来自 ： " + mTopicParcel.getSeasonName());//来自
            ((TextView) mHeaderView.findViewById(R.id.tv_topic_read_number)).setText(String.valueOf(mTopicParcel.getViews()));//设置观看的人数
            ((TextView) mHeaderView.findViewById(R.id.tv_topic_discuss_number)).setText(String.valueOf(mTopicParcel.getCommentCount()));//评论的人数
            // 设置话题内容

            ((ExpandableTextView) mHeaderView.findViewById(R.id.expand_text_view)).setText(LinkyUtils.addTopic(mActivity, topicTitle + mTopicParcel.getContent()));//显示话题的内容
        }
    }
    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()){
            // Posting needs a login. A silenced user with fewer than 2 sign-ins sees the sign-in
            // dialog instead. Otherwise the publish screen opens once the topic has loaded.
            case R.id.fab:
                if(isLogin()){
                    if(UserInfoConfig.getInstance().isSilence() && UserInfoConfig.getInstance().getSignNum()<2){
                        dialog();
                    }else{
                        if (mTopicParcel != null) {
                            ActivityUtils.goPublishTopicActivity(mActivity, mTopicParcel);//否则，跳转到发表话题的地方
                        }
                    }
                }else{
                    loginActivity();
                }
                break;
            // Sharing needs a title; if the topic has not loaded, the content, link and image are
            // passed as empty strings.
            case R.id.ibtn_sure://分享
                if (!TextUtils.isEmpty(topicTitle)) {
                    ShareClickListener shareClickListener = new ShareClickListener(mActivity, topicTitle, mTopicParcel == null ? "" : mTopicParcel.getContent(), mTopicParcel == null ? "" : RrmjApiURLConstant.getTopicShareURL(mTopicParcel.getId()), mTopicParcel == null ? "" : mTopicParcel.getImgUrl());
                    shareClickListener.setRecordShareType(5).onClick(null);//分享链接
                }
                break;
        }
    }

    //弹出提示对话框
    public  void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    public void refreshUI(Message msg) {

    }
    @Override
    protected void onDestroy() {//销毁
        super.onDestroy();
        // Releases the list helper, then cancels queued requests carrying the detail tag.
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_DOWNLOAD_TOPIC_DETAIL);
    }

}
