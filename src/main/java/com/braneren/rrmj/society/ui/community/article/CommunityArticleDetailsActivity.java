/*
 * Shows one article's replies as a paged list and lets the user favorite, report or reply to it.
 * initIntent resolves the article id and author id from the launch intent or saved state and
 * builds the overflow QuickAction menu; initDatas then points the inherited data source at the
 * reply-list endpoint for that article. A reply is handed, with any chosen pictures, to
 * MUploadActivity, and on RESULT_OK the list is refreshed and the composer and the static picture
 * state in PictureChooseDialog are cleared. The favorite flag comes from the list response in
 * childOption and flips after each successful favorite or unfavorite request.
 */
package com.braneren.rrmj.society.ui.community.article;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.community.CommunityArticleDetailAdapter;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.FavoriteArticleDelTask;
import com.braneren.rrmj.society.network.task.FavoriteArticleTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.parcel.UploadParcel;
import com.braneren.rrmj.society.picture.MUploadActivity;
import com.braneren.rrmj.society.picture.PictureChooseDialog;
import com.braneren.rrmj.society.ui.base.BaseListActivity;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * @description 文章详情
 */
public class CommunityArticleDetailsActivity extends BaseListActivity<ReplyParcel> {

    private static final String TAG = "ArticleDetailsAc";
    /**
     * Request code for MUploadActivity; onActivityResult matches on it to run uploadReplyComplete.
     */
    private static final int REQ_CODE_UPLOAD_REPLY = 3;

    private ArticleView4ListParcel mArticleParcel;
    /**
     * Stays 0 when neither the parcel nor the "key_long" extra supplies an id, and is then sent as
     * "0" in every request.
     */
    private long mArticleID = 0;
    /**
     * Author id of the article, taken from the parcel only; without a parcel the adapter gets 0.
     */
    private long hostId = 0;

    private QuickAction mQuickAction;
    private static final int ID_FAVORITE = 2;
    private static final int ID_REPORT = 3;
    private static final int MSG_DOWNLOAD = 1;
    /**
     * Chooses which request a tap on the favorite item sends; set by childOption and by each
     * successful request callback.
     */
    private boolean isFavorite = false;


    /**
     * 入口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rlv_reply is the inherited reply bar; it has to be shown here for sending and picture
        // picking to be reachable.
        rlv_reply.setVisibility(View.VISIBLE);
    }

    @Override
    public void initIntent(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mArticleParcel = (ArticleView4ListParcel) getIntent().getParcelableExtra("key_parcel");
            mArticleID = getIntent().getLongExtra("key_long", 0);
        }
        // On restore the saved parcel replaces the one read from the intent.
        if (null != savedInstanceState) {
            mArticleParcel = savedInstanceState.getParcelable("key_parcel");
            mArticleID = getIntent().getLongExtra("key_long", 0);
        }

        // The parcel's id wins over the extra: an intent with key_long 5 and a parcel with id 9
        // gives mArticleID 9.
        if (null != mArticleParcel) {
            hostId = mArticleParcel.getAuthor().getId();
            mArticleID = mArticleParcel.getId();
        }
        // childOption and btnClickEvent use mQuickAction with no null check, so the menu is built
        // here once.
        initQuickAciton();

        setRightImageButtonSrc(R.drawable.ic_top_bar_more);
    }

    @Override
    public void childOption(JsonObject result) {
        super.childOption(result);
        // The label of child 0, the favorite item added first, is set to match the flag from the
        // response.
        isFavorite = result.get("isFavorite").getAsBoolean();
        if (isFavorite) {
            ((TextView) mQuickAction.getQuickActionView().getChildAt(0).findViewById(R.id.tv_title)).setText("取消收藏");
        } else {
            ((TextView) mQuickAction.getQuickActionView().getChildAt(0).findViewById(R.id.tv_title)).setText("收藏");
        }
    }

    /**
     * Item order matters: the label updates reach the favorite item as child 0 of the menu view.
     */
    private void initQuickAciton() {
        ActionItem favoriteItem = new ActionItem(ID_FAVORITE, "收藏", null);
        ActionItem reportItem = new ActionItem(ID_REPORT, "举报", null);
        mQuickAction = new QuickAction(mActivity, QuickAction.VERTICAL);
        mQuickAction.addActionItem(favoriteItem);
        mQuickAction.addActionItem(reportItem);
        // Clicks are told apart by actionId, not by position.
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                mQuickAction.getActionItem(pos);
                if (actionId == ID_REPORT) {
                    // Reporting requires login; once logged in it only shows a toast.
                    if (!isLogin()) {
                        loginActivity();
                    } else {
                        ToastUtils.showShort(mActivity, "举报成功");
                    }
                } else if (actionId == ID_FAVORITE) {
                    // The flag and label change only in the success callbacks, so a failed request
                    // leaves both as they were.
                    if (!isFavorite) {
                        // Both tasks share the same Volley tag and send the token plus the article
                        // id as a string.
                        new FavoriteArticleTask(mActivity, mHandler, "ArticleDetailsAcvVOLLEY_TAG_MAIN_ONE", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object response) {
                                super.onResponseSuccess(response);
                                ((TextView) mQuickAction.getQuickActionView().getChildAt(0).findViewById(R.id.tv_title)).setText("取消收藏");
                                isFavorite = true;
                            }
                        }, RrmjApiParams.getCommonWithTokenAndArticleIDParam(
                                UserInfoConfig.getInstance().getToken(), String.valueOf(mArticleID))).exceute();
                    } else {
                        new FavoriteArticleDelTask(mActivity, mHandler, "ArticleDetailsAcvVOLLEY_TAG_MAIN_ONE", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object response) {
                                super.onResponseSuccess(response);
                                ((TextView) mQuickAction.getQuickActionView().getChildAt(0).findViewById(R.id.tv_title)).setText("收藏");
                                isFavorite = false;
                            }
                        }, RrmjApiParams.getCommonWithTokenAndArticleIDParam(
                                UserInfoConfig.getInstance().getToken(), String.valueOf(mArticleID))).exceute();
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

    @Override
    public void initDatas() {
        super.initDatas();
        // setHostID returns the adapter, so it can be assigned in one chain.
        mAdapter = new CommunityArticleDetailAdapter(mActivity).setHostID(hostId);
        mDataSource.setUrl(RrmjApiURLConstant.getArticleReplyListURL());
        // Requests page 1 with page size 10 for this article, along with the current user's id.
        mDataSource.setParams(RrmjApiParams.getArticleReplyListParam(String.valueOf(mArticleID), String
                .valueOf(UserInfoConfig.getInstance().getId()), String.valueOf(1), String.valueOf(10)));
        // An anonymous TypeToken subclass keeps the ArrayList<ReplyParcel> element type that
        // erasure would otherwise lose.
        type = new TypeToken<ArrayList<ReplyParcel>>() {}.getType();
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
        // Both keys are saved so initIntent can restore the article after the activity is
        // recreated.
        outState.putParcelable("key_parcel", mArticleParcel);
        outState.putLong("key_long", mArticleID);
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
                // After hiding the keyboard the break falls through to super.btnClickEvent, which
                // handles the back action itself.
                hideKeyboard(rlv_reply.getEditTextContent());
                break;
            case R.id.ibtn_header_rigth:
                // Anchors the menu at the v_top view.
                mQuickAction.show(findViewById(R.id.v_top));
                break;
            case R.id.rl_send:
                // The early returns here skip super.btnClickEvent; the breaks reach it.
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                // Silenced users need at least 2 sign-ins: isSilence true with getSignNum 1 shows
                // the dialog, with 2 the send goes on.
                if (UserInfoConfig.getInstance().isSilence() && (UserInfoConfig.getInstance().getSignNum() < 2)) {
                    dialog();
                    return;
                }
                // Text must be non-empty after trim and also after CommonUtils.replaceBlank;
                // failing either shows the empty-content toast.
                if (!TextUtils.isEmpty(rlv_reply.getContentText().toString().trim()) && !CommonUtils.replaceBlank(rlv_reply.getContentText().toString()).equals("")) {
                    uploadReply();
                } else {
                    ToastUtils.showShort(this, "回复内容不能为空");
                    return;
                }
                break;

            case R.id.rl_add_img:
                // Picked pictures come back through onActivityResult under request code 170 or
                // 187.
                PictureChooseDialog.openPicSelectDialog(mActivity, 1);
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
     * 上传回复
     */
    private void uploadReply() {
        UploadParcel mUploadArticleAndReplyParcel = new UploadParcel();
        mUploadArticleAndReplyParcel.setArticleId(mArticleID);
        mUploadArticleAndReplyParcel.setContent(rlv_reply.getContentText());
        // Passes the static list that onActivityResult fills, so pictures picked earlier travel
        // with this reply.
        mUploadArticleAndReplyParcel.setImgs(PictureChooseDialog.mPictureList);
        Intent intent = new Intent(this, MUploadActivity.class);
        intent.putExtra("key_parcel", mUploadArticleAndReplyParcel);
        intent.putExtra("key_integer", 2);
        startActivityForResult(intent, REQ_CODE_UPLOAD_REPLY);
    }

    /**
     * 回复上传完成
     */
    private void uploadReplyComplete() {
        // Refreshing reloads the list so the new reply appears.
        if (null != mMVCHelper) {
            mMVCHelper.refresh();
        }

        rlv_reply.setContentText("");
        rlv_reply.showAddImgViewFlag(false);
        // Clearing the static list and path keeps the next reply from carrying this reply's
        // pictures.
        PictureChooseDialog.mPictureList.clear();
        PictureChooseDialog.picturePath = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_UPLOAD_REPLY:
                if (resultCode == RESULT_OK) {
                    uploadReplyComplete();
                }
                break;
            // Code 170 replaces the list with the "key_string_array" extra; with null data the
            // list stays cleared.
            case 170:
                if (resultCode == RESULT_OK) {
                    if (PictureChooseDialog.mPictureList == null) {
                        PictureChooseDialog.mPictureList = new ArrayList<>();
                    }
                    PictureChooseDialog.mPictureList.clear();
                    if (null != data)
                        PictureChooseDialog.mPictureList = data.getStringArrayListExtra("key_string_array");
                    rlv_reply.showAddImgViewFlag(true);
                }
                break;
            // Code 187 takes a single path from the static picturePath.
            case 187:
                if (resultCode == RESULT_OK) {
                    if (PictureChooseDialog.mPictureList == null) {
                        PictureChooseDialog.mPictureList = new ArrayList<>();
                    }
                    PictureChooseDialog.mPictureList.clear();
                    PictureChooseDialog.mPictureList.add(PictureChooseDialog.picturePath);
                    rlv_reply.showAddImgViewFlag(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUI(Message msg) {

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
}
