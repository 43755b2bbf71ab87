/*
 * Shows the child replies under one floor reply of a community article and lets the user post a
 * new reply to that floor. initIntent must run before onCreate's own body, since onCreate reads
 * mReplyParcel right away; it takes the reply parcel and host id from the intent or saved state.
 * initDatas then hands those values to a ReplyFloorAdapter and points the data source at the
 * child-reply list, while childOption puts the parent reply first on each fresh load. A send click
 * passes login, sign-in and empty-text checks before uploadReply posts through VolleyRequestTask,
 * and uploadReplyComplete refreshes the list and clears the input.
 */
package com.braneren.rrmj.society.ui.community;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.community.ReplyFloorAdapter;
import com.braneren.rrmj.society.eventbus.event.Reply2ReplyEvent;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.VolleyRequestTask;
import com.braneren.rrmj.society.parcel.ReplyChildParcel;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseListActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityArticleReplyActivity extends BaseListActivity<ReplyChildParcel> {
	private static final String TAG = "CommunityArticleReplyActivity";
	private static final int REQ_CODE_UPLOAD_REPLY = 3;
    private static final String VOLLEY_TAG_ADD_LIKE = "CommunityArticleReplyActivity_addLike";
    private static final String VOLLEY_TAG_DELETE_LIKE = "CommunityArticleReplyActivity_deletLike";

	/**
	 * The floor reply this screen is about; its id, article id, floor index, author and content
	 * feed the title, request parameters and the list's first row.
	 */
	ReplyParcel mReplyParcel;
    /**
     * Passed to the adapter; stays 0 when the intent has no key_long extra.
     */
    private long hostId = 0L;
    EditText et_input_content;
    /**
     * One-based floor number, e.g. a floor index of 4 gives 5.
     */
    private int indexFloor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view is looked up and null-checked because the shared base layout may not contain
        // it.
        if (findViewById(R.id.ll_swipe_refresh) != null) {
		    findViewById(R.id.ll_swipe_refresh).setBackgroundResource(R.color.white);
        }
        if (findViewById(R.id.rl_comment) != null) {
            findViewById(R.id.rl_comment).setBackgroundResource(R.drawable.bg_bottom);
        }
        if (rlv_reply != null) {
            rlv_reply.setVisibility(View.VISIBLE);
            rlv_reply.emptyView.setVisibility(View.GONE);
            rlv_reply.setbCommunity(true);
        }
        if (findViewById(R.id.ibtn_sure) != null) {
		    findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        }
        // mReplyParcel must already be set here or getFloorIndex throws; a floor index of 0 gives
        // a title starting with 1.
        setContentTitle((mReplyParcel.getFloorIndex()+1) + "\u697c");
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
        if (findViewById(R.id.tv_show_send) != null) {
            findViewById(R.id.tv_show_send).setVisibility(View.GONE);
        }
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        if (et_input_content != null) {
            et_input_content.setBackgroundResource(R.drawable.et_bg);
            et_input_content.setCompoundDrawables(null, null, null, null);
            et_input_content.setHint("\u56de\u590d\u6b64\u697c....");
            et_input_content.setOnTouchListener(new InputTouchListener(this));
        }
    }

	@Override
	public void initDatas() {
		super.initDatas();
		// The adapter is built after initIntent, so it receives the host id, parcel and floor
		// number read there.
		mAdapter = new ReplyFloorAdapter(mActivity);
        ((ReplyFloorAdapter) mAdapter).hostId = hostId;
        ((ReplyFloorAdapter) mAdapter).replyParcel = mReplyParcel;
        ((ReplyFloorAdapter) mAdapter).indexFloor = indexFloor;
        ((ReplyFloorAdapter) mAdapter).replyActionListener = new ReplyActionListener(this);
        ((ReplyFloorAdapter) mAdapter).replyListener = new ReplyListener(this);
		// Only the first page is requested, with 10 rows, for the children of this reply's id.
		mDataSource.setUrl(ApiUrls.replyChildListUrl());
        Map<String, String> params = new HashMap<>();
        params.put("replyId", String.valueOf(mReplyParcel.getId()));
        params.put("page", "1");
        params.put("rows", "10");
		mDataSource.params = params;
        // Gives the base class the type used to parse the child-reply list.
        type = new ReplyTypeToken(this).getType();
	}
	
	@Override
	public void initIntent(Bundle savedInstanceState) {
		if (getIntent() != null) {
			mReplyParcel = (ReplyParcel) getIntent().getParcelableExtra("key_parcel");
            // If the intent has no key_parcel extra, mReplyParcel is null and this line throws.
            indexFloor = mReplyParcel.getFloorIndex()+1;
            hostId = getIntent().getLongExtra("key_long", 0L);
		} 

        // Saved state replaces the intent's parcel; hostId is still read from the intent, not from
        // the saved key_long, and indexFloor is not recomputed.
        if (savedInstanceState != null) {
            mReplyParcel = (ReplyParcel) savedInstanceState.getParcelable("key_parcel");
            hostId = getIntent().getLongExtra("key_long", 0L);
        }
	}

    @Override
    public void childOption(JsonObject obj) {
        // the reply being answered is shown as the first item of the list
        if (!mDataSource.isLoadMore()) {
            // The temp list may not exist yet on the first load, so it is created before the
            // parent row is inserted.
            if (mTempList == null) {
                mTempList = new ArrayList<>();
            }
            ReplyChildParcel replyChildParcel = new ReplyChildParcel();
            replyChildParcel.setId(mReplyParcel.getId());
            // getAuthorView must be non-null here or the copy throws.
            replyChildParcel.setAuthorName(mReplyParcel.getAuthorView().getNickName());
            replyChildParcel.setContent(mReplyParcel.getContent());
            replyChildParcel.setCreateTimeStr(mReplyParcel.getCreateTimeStr());
            // Inserting at index 0 makes the parent reply the top row; skipping this on load-more
            // keeps it from appearing again on later pages.
            mTempList.add(0, replyChildParcel);
        }
    }

    @Override
	public void onResume() {
		super.onResume();
	}

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the ones initIntent reads back when the activity is recreated.
        outState.putParcelable("key_parcel", mReplyParcel);
        outState.putLong("key_long", hostId);
        super.onSaveInstanceState(outState);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
    }

	@Override
	public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
	}
	
	@Override
	public void refreshUI(Message msg) {
	}

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            // Hides the keyboard, then falls through to the base class's back handling below.
            case R.id.ibtn_back:
                hideKeyboard(rlv_reply.getEditTextContent());
                break;
            case R.id.rl_send:
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                // users under the sign-in restriction must have signed in at least twice
                if (UserSession.getInstance().signInRequired && UserSession.getInstance().signInCount < 2) {
                    dialog();
                    return;
                }
                // Trimming makes whitespace-only text count as empty.
                if(TextUtils.isEmpty(rlv_reply.getContentText().toString().trim())){
                    ToastUtils.showShort(this, "\u56de\u590d\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                uploadReply();
                break;
            case R.id.et_input_content:
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                if (UserSession.getInstance().signInRequired && UserSession.getInstance().signInCount < 2) {
                    dialog();
                    return;
                }
                break;
        }
        // Reached only when no check above returned early, so a blocked send never reaches the
        // base handler.
        super.btnClickEvent(v);
    }

    /**
     * Event-bus handler run when a user taps a child reply to answer it; tapping one's own reply
     * does nothing.
     */
    public void onEventMainThread(Reply2ReplyEvent event) {
        // Throws if the event's reply name is null.
        if(!event.getReplyName().equals(UserSession.getInstance().getNickName())){
            et_input_content.setFocusable(true);
            et_input_content.requestFocus();
            et_input_content.setHint("\u56de\u590d\uff1a" + event.getReplyName());
            showKeyboard();
            if (findViewById(R.id.rl_send) != null) {
                // Replaces the send button's click handling, so later sends go through
                // ReplyClickListener with this event instead of btnClickEvent's rl_send branch.
                findViewById(R.id.rl_send).setOnClickListener(new ReplyClickListener(this, event));
            }
        }
    }

    /**
     * Shown by both the send and input branches when the sign-in count is below 2;
     * DialogOkListener handles the only button.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("\u53ea\u8981\u7b7e\u52302\u6b21\u5c31\u53ef\u4ee5\u53d1\u8a00\u4e86")
                .setNegativeButton("\u597d\u7684", new DialogOkListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void uploadReply(){
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().token);
        params.put("replyId", String.valueOf(mReplyParcel.getId()));
        params.put("content", rlv_reply.getContentText());
        params.put("articleId", String.valueOf(mReplyParcel.getArticleId()));
        // Sent as an empty string on this path.
        params.put("reply2ReplyId", "");
        params.put("securityCode", ApiUrls.SECURITY_CODE);
        // The handler and UploadCallback receive the request's result.
        VolleyRequestTask mVolleyRequestTask = new VolleyRequestTask(mActivity, mHandler,
                "CommunityArticleReplyActivityVOLLEY_TAG_TWO", new UploadCallback(this), params);
        mVolleyRequestTask.execute();
    }

    /**
     * Refreshes the list so the new reply can show, then empties the input and hides the keyboard.
     */
    final void uploadReplyComplete() {
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
        rlv_reply.setContentText("");
        hideKeyboard(rlv_reply.getEditTextContent());
    }

    @Override
    public void onBackPressed() {
        // The first back press disables the input and hides the keyboard; a press while it is
        // disabled closes the screen.
        if(et_input_content.isEnabled()){
            et_input_content.setEnabled(false);
            hideKeyboard(et_input_content);
        }else{
            super.onBackPressed();
        }
    }

}
