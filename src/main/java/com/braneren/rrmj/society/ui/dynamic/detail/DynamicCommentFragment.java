/*
 * Shows the comment list for one item, identified by the long id passed to newInstance. initDatas
 * sets the adapter, URL, parameters and result type, and onResume reloads the list. Incoming
 * CommentEvent objects are passed to the host activity, but only when the user is logged in.
 * addCommentLike and delCommentLike share one request setup and differ only in callback class and
 * URL.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.shizhefei.mvc.MyLoadViewCommentFactory;
import com.braneren.rrmj.society.adapter.DynamicCommentAdapter;
import com.braneren.rrmj.society.eventbus.event.CommentEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

public class DynamicCommentFragment extends BaseListRecycleFragment<CommentParcel> {
    private static final String TAG = "DynamicComment";

    private long mID = 0;

    /**
     * EventBus calls this on the main thread. A user who is not logged in is sent to the login
     * screen and the event is dropped. Otherwise the event's comment parcel goes to the host
     * activity's refreshUI with what set to 1.
     */
    public void onEventMainThread(CommentEvent event) {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
            return;
        }
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = event.getCommentParcel();
        mActivity.refreshUI(message);
    }

    public static DynamicCommentFragment newInstance(long fragmentId) {
        DynamicCommentFragment dynamicCommentFragment = new DynamicCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", fragmentId);
        dynamicCommentFragment.setArguments(bundle);
        return dynamicCommentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWhiteBg = true;
        if (getArguments() != null) {
            // mID keeps 0 when no arguments were set.
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    public void initMVCHelper() {
        super.initMVCHelper();
        // This replaces the helper's load-view factory with the comment-specific one, after the
        // base setup has run.
        mMVCHelper.setLoadViewFractory(new MyLoadViewCommentFactory());
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mAdapter = new DynamicCommentAdapter(mActivity);
        mAdapter.setOnClickListener(mClick);
        mDataSource.setUrl(ApiUrls.getCommentListUrl());
        // Only the third argument varies, the item id. The other four are the fixed strings "0",
        // "0", "1" and "10".
        mDataSource.params = ApiParams.getCommentListParams("0",
                "0",
                String.valueOf(mID),
                "1", "10");
        type = new CommentListTypeToken(this).getType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like the tab fragment, this reloads the comments on every resume.
        firstRefresh();
    }

    public View.OnClickListener mClick = new CommentClickListener(this);

    final void addCommentLike(CommentParcel parcel, int position) {
        // The request sends the comment id and the session token. The callback receives both the
        // parcel and its list position.
        CommentLikeTask commentLikeTask = new CommentLikeTask(mActivity, mHandler, "DynamicCommentVOLLEY_TAG_TWO",
                new AddCommentLikeCallback(this, parcel, position),
                ApiParams.getCommentLikeParams(String.valueOf(parcel.getId()), UserSession.getInstance().token));
        // The URL is set after construction and before execute(). This is the only step, apart
        // from the callback, that differs from delCommentLike.
        commentLikeTask.url = ApiUrls.getAddCommentLikeUrl();
        commentLikeTask.execute();
    }

    /**
     * 取消点赞
     */
    final void delCommentLike(CommentParcel parcel, int position) {
        CommentLikeTask commentLikeTask = new CommentLikeTask(mActivity, mHandler, "DynamicCommentVOLLEY_TAG_TWO",
                new DelCommentLikeCallback(this, parcel, position),
                ApiParams.getCommentLikeParams(String.valueOf(parcel.getId()), UserSession.getInstance().token));
        commentLikeTask.url = ApiUrls.getDelCommentLikeUrl();
        commentLikeTask.execute();
    }
}
