/*
 * Shows one reply's child replies as a paged list with the parent reply pinned as the first row,
 * and lets the user post a child reply. initIntent takes the parent ReplyParcel and the article
 * author id from the intent or saved state; onCreate titles the screen with the parent's floor
 * index, and initDatas points the inherited data source at the child-reply endpoint keyed by the
 * parent's id. Sending goes straight through ActicleReplyChildTask, and success refreshes the list
 * and clears the input.
 */
package com.braneren.rrmj.society.ui.community.article;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.community.CommunityArticleReplyAdapter;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.ActicleReplyChildTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.ReplyChildParcel;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.ui.base.BaseListActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;

/**
 * @description 文章的回复回复对话框
 */
public class CommunityArticleReplyActivity extends BaseListActivity<ReplyChildParcel> {

    private static final String TAG = "ArticleReplyAct";
    /**
     * Read in onCreate, initDatas, childOption and uploadReply with no null check, so the activity
     * needs a "key_parcel" extra.
     */
    private ReplyParcel mReplyParcel;
    /**
     * Taken from "key_long" and passed only to the adapter.
     */
    private long hostId = 0;

    private static final int REQ_CODE_UPLOAD_REPLY = 3;
    /**
     * 入口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlv_reply.setVisibility(View.VISIBLE);
        // The add-image control is hidden because uploadReply sends text only.
        rlv_reply.showAddImgView(false);
        // Floor index 3 gives a title of "3楼".
        setContentTitle(mReplyParcel.getFloorIndex() + "楼");
        // INVISIBLE rather than GONE keeps the header layout in place.
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initIntent(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mReplyParcel = getIntent().getParcelableExtra("key_parcel");
            hostId = getIntent().getLongExtra("key_long", 0);
        }
        if (null != savedInstanceState) {
            mReplyParcel = savedInstanceState.getParcelable("key_parcel");
            // On restore the saved parcel replaces the one read from the intent.
            hostId = getIntent().getLongExtra("key_long", 0);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The adapter receives both the author id and the parent reply.
        mAdapter = new CommunityArticleReplyAdapter(mActivity).setHostID(hostId).setReplyParcel(mReplyParcel);
        mDataSource.setUrl(RrmjApiURLConstant.getArticleChildReplyListURL());
        // Requests page 1 with page size 10 of children of the parent reply.
        mDataSource.setParams(RrmjApiParams.getArticleChildReplyListParam(String.valueOf(mReplyParcel.getId()),
                String.valueOf(1), String.valueOf(10)));
        type = new TypeToken<ArrayList<ReplyChildParcel>>() {}.getType();
    }

    @Override
    public void childOption(JsonObject result) {
        // Only on a fresh load, not on load-more, is a copy of the parent inserted at index 0, so
        // it appears once at the top and not on every page.
        if (!mDataSource.isLoadMore()) {
            if (null == mTempList) {
                mTempList = new ArrayList<>();
            }
            // The copy carries only id, author nickname, content and creation time from the
            // parent.
            ReplyChildParcel replyChildParcel = new ReplyChildParcel();
            replyChildParcel.setId(mReplyParcel.getId());
            replyChildParcel.setAuthorName(mReplyParcel.getAuthorView().getNickName());
            replyChildParcel.setContent(mReplyParcel.getContent());
            replyChildParcel.setCreateTimeStr(mReplyParcel.getCreateTimeStr());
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
        outState.putParcelable("key_parcel", mReplyParcel);
        outState.putLong("key_long", hostId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 错误处理
     */
    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                hideKeyboard(rlv_reply.getEditTextContent());
                break;
            case R.id.rl_send:
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                // Same gate as on the details screen: silenced users need at least 2 sign-ins.
                if (UserInfoConfig.getInstance().isSilence() && (UserInfoConfig.getInstance().getSignNum() < 2)) {
                    dialog();
                    return;
                }
                // Only trimmed emptiness is checked; the details screen also applies replaceBlank.
                if (TextUtils.isEmpty(rlv_reply.getContentText().toString().trim())) {
                    ToastUtils.showShort(this, "回复内容不能为空");
                    return;
                } else {
                    uploadReply();
                }
                break;
            case R.id.et_input_content:
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                if (UserInfoConfig.getInstance().isSilence() && (UserInfoConfig.getInstance().getSignNum() < 2)) {
                    dialog();
                    return;
                }
                break;
            default:
                break;
        }
        super.btnClickEvent(view);
    }


    /**
     * A single negative button dismisses the notice; nothing else happens.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 上传回复
     */
    private void uploadReply() {
        // Sends the token, the parent reply id, the typed text and the parent's article id.
        new ActicleReplyChildTask(mActivity, mHandler, "ArticleReplyActVOLLEY_TAG_TWO", new IVolleyCallBackImp() {

            @Override
            public void onResponseSuccess(Object response) {
                uploadReplyComplete();
            }

            // The failure handler only shows a notice, so the typed text stays in the box.
            @Override
            public void onResponseFail(String message) {
                ToastUtils.showShort(CommunityArticleReplyActivity.this,
                        TextUtils.isEmpty(message) ? "回复失败" : message);
            }
        }, RrmjApiParams.getArticleCreateChildReplyParam(UserInfoConfig.getInstance().getToken(),
                String.valueOf(mReplyParcel.getId()), rlv_reply.getContentText(),
                String.valueOf(mReplyParcel.getArticleId()))).exceute();
    }
    /**
     * 回复上传完成
     */
    private void uploadReplyComplete() {
        // Refreshing reloads the first page, so the new child reply appears.
        if (null != mMVCHelper) {
            mMVCHelper.refresh();
        }
        rlv_reply.setContentText("");
        // The keyboard is hidden after a successful send so the refreshed list is visible.
        hideKeyboard(rlv_reply.getEditTextContent());
    }
    @Override
    public void refreshUI(Message msg) {

    }
}
