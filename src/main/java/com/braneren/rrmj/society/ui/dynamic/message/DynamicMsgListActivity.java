/*
 * Shows the signed-in user's dynamic messages in a paged XListView, fetching 10 items per POST
 * request. initViews sets up the list and adapter, then sends a delayed message that refreshUI
 * turns into autoRefresh. Pull-down calls getComment(false), which resets to page 1 and replaces
 * the rows. Load-more calls getComment(true), which advances iCurrentPage and appends. Every
 * outcome (data, API error code, or a network error carrying the Message built in getComment) ends
 * in onLoadComplete, and failures step iCurrentPage back so the same page is asked for again.
 * Requests share one Volley tag, which onDestroy cancels.
 */
package com.braneren.rrmj.society.ui.dynamic.message;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.markmao.pulltorefresh.widget.XListView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.RefreshTimeConfig;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseV1Listener;
import com.braneren.rrmj.society.parcel.CommentOldParcel;
import com.braneren.rrmj.society.parcel.MsgV2Parcel;
import com.braneren.rrmj.society.common.bean.StarActiveParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态消息页
 */
public class DynamicMsgListActivity extends BaseActivity {
    /** log标签 */
    private static final String TAG = DynamicMsgListActivity.class.getSimpleName();
    /** 下载数据 */
    private static final int MSG_DOWNLOAD_DATA = 1;
    /** 下载动态消息的volley请求标志 */
    private static final String VOLLEY_DOWNLOAD_MSG = "DynamicDetailTabFragment_" + "VOLLEY_DOWNLOAD_MSG";
    /** 列表适配器 */
    private QuickAdapter<MsgV2Parcel> mAdapter;
    /** 待显示的消息列表 */
    private List<MsgV2Parcel> mList = new ArrayList<>();
    /** 列表控件 */
    private XListView mListView;
    /** 总数 */
    private int iTotal = 0;
    /** 当前页面 */
    private int iCurrentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up R.id.list_view in
        // it.
        setContentView(R.layout.activity_list_view_x);
        setContentTitle(getTitle().toString());
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request queued under VOLLEY_DOWNLOAD_MSG, so their listeners do not run
        // against a destroyed activity.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_DOWNLOAD_MSG);
    }

    @Override
    public void refreshUI(Message msg) {
        // Only MSG_DOWNLOAD_DATA is handled: it is the delayed first load that initViews
        // schedules.
        switch (msg.what) {
        case MSG_DOWNLOAD_DATA:
            if (mListView != null) {
                mListView.autoRefresh();
            }
            break;
        default:
            break;
        }
    }

    /** 初始化视图 */
    protected void initViews() {
        mListView = (XListView) findViewById(R.id.list_view);
        // 设置下拉刷新和上拉加载
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setAutoLoadEnable(true);
        mListView.setXListViewListener(mRefreshListener);
        // Reads the last refresh time stored under TAG, and falls back to the current time when
        // nothing is stored; onLoadComplete writes it under the same TAG.
        mListView.setRefreshTime(new Date(RefreshTimeConfig.getInstance().getSharedPrefLong(TAG, new Date().getTime())), TAG);
        // 初始化列表适配器
        mAdapter = new QuickAdapter<MsgV2Parcel>(mActivity, R.layout.item_listview_dynamic_msg, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, MsgV2Parcel item) {
            }

            @Override
            public void convert(int position, final BaseAdapterHelper helper, MsgV2Parcel item) {
                mainConvert(position, helper, item);
            }
        };
        mListView.setAdapter(mAdapter);
        // The first load starts 500 ms after setup, through mHandler and refreshUI, rather than
        // directly.
        mHandler.sendEmptyMessageDelayed(MSG_DOWNLOAD_DATA, 500);
    }

    /** 数据加载完成 */
    private void onLoadComplete() {
        // Both indicators are stopped because the finished request may have come from either a
        // pull-down or a load-more.
        mListView.stopRefresh();
        mListView.stopLoadMore();

        // An empty adapter switches the list to its no-data style. Otherwise load-more stays
        // available only while the server total exceeds the rows held. For example, total 25 with
        // 20 rows loaded keeps it on, and after a third page brings 25 rows it turns off.
        if (mAdapter.getCount() <= 0) {
            mListView.setNoDataStyle(true);
        } else {
            mListView.setNoDataStyle(false);
            mListView.onLoadComplete(iTotal > mAdapter.getListSize(), new Date(), "", TAG);
        }
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);

        onLoadComplete();

        // Only an error whose obj is the tag string set in getComment rolls the page back. arg1 is
        // the page that was requested, so the current page becomes that page minus one, floored at
        // 1. For example, a failed load-more of page 3 leaves page 2, and a failed refresh of page
        // 1 stays at 1.
        if (msg != null && msg.obj != null
                && ((String) msg.obj).equals("DynamicDetailTabFragment_VOLLEY_DOWNLOAD_MSG")) {
            iCurrentPage = msg.arg1;
            iCurrentPage--;
            if (iCurrentPage < 1) {
                iCurrentPage = 1;
            }
        }
    }

    /** 下载用户消息列表 */
    private void getComment(final boolean bLoadMore) {
        // Load-more asks for the next page, and any refresh restarts at page 1.
        if (bLoadMore == true) {
            iCurrentPage++;
        } else {
            iCurrentPage = 1;
        }
        // This Message goes to VolleyErrorListener so that handleNetworkError can identify this
        // request and see which page it asked for.
        Message msg = Message.obtain();
        msg.obj = "DynamicDetailTabFragment_VOLLEY_DOWNLOAD_MSG";
        msg.arg1 = iCurrentPage;

        // Sends the user token, the page number and a fixed page size of 10.
        MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getMsgV2MsgListURL(),
                RrmjApiParams.getCommonWithTokenAndPRParam(UserInfoConfig.getInstance().getToken(), String.valueOf(iCurrentPage), String.valueOf(10)),
                new VolleyResponseV1Listener(mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String code, JsonObject response) {
                        // Only success goes to the superclass. On failure the code is shown as a
                        // toast, the advanced page is stepped back and onLoadComplete is called.
                        if (isSuccess) {
                            super.getResult(isSuccess, code, response);
                        } else {
                            ToastUtils.showShort(mActivity, code);
                            // A refresh is already on page 1, so only a load-more above page 1 is
                            // stepped back.
                            if (bLoadMore && iCurrentPage > 1) {
                                iCurrentPage--;
                            }
                            onLoadComplete();
                        }
                    }

                    @Override
                    public void getResult(String code, JsonObject response) {
                        // Parses the "results" array into messages and takes the server's full
                        // count from "total". iTotal must be set before onLoadComplete, which
                        // compares it with the list size.
                        List<MsgV2Parcel> mTempReplyList = new Gson().fromJson(response.getAsJsonArray("results"), new TypeToken<ArrayList<MsgV2Parcel>>() {
                        }.getType());
                        iTotal = response.get("total").getAsInt();

                        if (bLoadMore) {
                            mAdapter.addAll(mTempReplyList);
                        } else {
                            mAdapter.replaceAll(mTempReplyList);
                        }
                        onLoadComplete();
                    }
                },
                new VolleyErrorListener(mActivity, mHandler, msg));
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_DOWNLOAD_MSG);
    }

    /** 下拉刷新或加载更多事件监听器 */
    private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            getComment(false);
        }

        @Override
        public void onLoadMore() {
            getComment(true);
        }
    };

    /**
     * Binds one row. The avatar and the name both open the sender's user center, the star icon
     * shows only for confirmed users, and the name, time and thumbnail come from the item.
     */
    private void mainConvert(int position, final BaseAdapterHelper helper, MsgV2Parcel item) {
        ImageLoadUtils.showPictureWithAvatarS(mActivity, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_item_head_portraits));
        helper.setOnClickListener(R.id.iv_item_head_portraits, new GoUserCenterClickListener(mActivity, item.getAppUserId()));
        helper.setOnClickListener(R.id.tv_item_name, new GoUserCenterClickListener(mActivity, item.getAppUserId()));
        helper.getView(R.id.iv_item_star).setVisibility(item.isConfirmed() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_item_name, item.getAppUserNickName());
        helper.setText(R.id.tv_item_time, item.getCreateTimeStr());
        ImageLoadUtils.showPictureWithMsgW110H110(mActivity, item.getEnvImgUrl(), (ImageView) helper.getView(R.id.iv_item_msg_image));

        SpannableStringBuilder contentSpan = new SpannableStringBuilder("");
        // Types 3 and 4 prefix the same "commented on you" text to the content of the action view.
        // Types 5 and 6 use fixed like texts, and any other type leaves the content empty.
        switch (item.getActionTypeInt()) {
        case 3://帖子回复
            contentSpan.append("评论了您：");
            CommentOldParcel newItem3 = item.getActionView();
            contentSpan.append(newItem3.getContent());
            break;
        case 4://帖子回复回复
            contentSpan.append("评论了您：");
            CommentOldParcel newItem4 = item.getActionView();
            contentSpan.append(newItem4.getContent());
            break;
        case 5://赞了我发起的动态
            contentSpan.append("赞了您的动态");
            break;
        case 6://赞了我的评论
            contentSpan.append("赞了您的评论");
            break;
        }
        helper.setText(R.id.tv_item_content, contentSpan.toString());

        // The thumbnail and the content area both get a GoDetailClick holding this item and its
        // row position.
        helper.setOnClickListener(R.id.iv_item_msg_image, new GoDetailClick(item, position));
        helper.setOnClickListener(R.id.ll_item_content, new GoDetailClick(item, position));
    }

    /**
     * Click handler for a message row. When clicked, it takes the message's star-active view,
     * copies the message's action type into it, and gathers the action view plus the comment view
     * (only when one exists) into a list. The one-argument constructor leaves iPosition at 0.
     */
    public class GoDetailClick implements View.OnClickListener {
        private StarActiveParcel mParcel;
        private MsgV2Parcel mMsgParcel;
        private int iPosition;

        public GoDetailClick(MsgV2Parcel item) {
            mMsgParcel = item;
        }

        public GoDetailClick(MsgV2Parcel item, int position) {
            mMsgParcel = item;
            iPosition = position;
        }

        @Override
        public void onClick(View v) {
            mParcel = mMsgParcel.getStarActiveView();
            mParcel.setActionType(mMsgParcel.getActionType());
            ArrayList<CommentOldParcel> mList = new ArrayList<>();
            mList.add(mMsgParcel.getActionView());
            if (mMsgParcel.getCommentView() != null) {
                mList.add(mMsgParcel.getCommentView());
            }
        }
    }
}
