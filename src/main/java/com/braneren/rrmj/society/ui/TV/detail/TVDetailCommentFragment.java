/*
 * Comment tab for one item, identified by the id given to newInstance, that loads its comments
 * page by page and posts new comments or replies from the comment bar of the host
 * TVDetailLaterActivity. Tapping a comment row makes that comment the reply target and switches
 * the bar into reply mode; pressing send builds a create request that carries the target's fields
 * while in reply mode. A silenced user who has signed in fewer than 2 times gets a dialog instead
 * of replying or sending. A successful post clears reply mode and reloads the list.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MyLoadViewCommentFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.CommentAdapter;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;

public class TVDetailCommentFragment extends
        BaseListRecycleFragment<CommentParcel> {
    private static final String TAG = "TVDetailCommentFragment";
    private CommentParcel mReplyParcel;
    public long mID = 0;
    private boolean bReply = false;// 是否回复

    /**
     * The id is stored in the arguments under "key_long" so it survives re-creation of the
     * fragment; onCreate reads it back into mID.
     */
    public static TVDetailCommentFragment newInstance(long id) {
        TVDetailCommentFragment tabFragment = new TVDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Explains the two-sign-in rule; its single button only dismisses the dialog.
     */
    public void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mID stays 0 and the list is requested for id "0".
        if (getArguments() != null) {
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    public void initMVCHelper() {
        super.initMVCHelper();
        mMVCHelper.setLoadViewFractory(new MyLoadViewCommentFactory());
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // mClick already holds a listener at this point, because field initializers run when the
        // fragment is constructed, before this lifecycle call.
        mAdapter = new CommentAdapter(mActivity);
        ((CommentAdapter) mAdapter).setOnClickListener(mClick);
        mDataSource.setUrl(RrmjApiURLConstant.getCommentListURL());
        // The list starts at page 1 with 10 comments per page; the TypeToken tells the base class
        // to parse the response as an ArrayList of CommentParcel.
        mDataSource.setParams(RrmjApiParams.getCommentListParam(String.valueOf(mID), String.valueOf(1),
                String.valueOf(10)));
        type = new TypeToken<ArrayList<CommentParcel>>() {
        }.getType();
    }

    @Override
    public void initParam() {
        // Resets the request to page 1 with size 10, the same values that initDatas uses.
        mDataSource.setParams(RrmjApiParams.getCommentListParam(String.valueOf(mID), String.valueOf(1),
                String.valueOf(10)));
    }

    @Override
    public void onResume() {
        super.onResume();
        firstRefresh();
    }

    @Override
    public void refresh() {

    }

    public View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item_comment:
                    // Applies the same silence and sign-count gate as sending, but without a login
                    // check.
                    if (UserInfoConfig.getInstance().isSilence() && UserInfoConfig.getInstance().getSignNum() < 2) {
                        dialog();
                    } else {
                        // The row's parcel comes from its tag under R.id.id_target_parcel and must
                        // be non-null, because its author name is read at once and its fields are
                        // read again when sending; the casts require the host to be
                        // TVDetailLaterActivity.
                        mReplyParcel = (CommentParcel) v.getTag(R.id.id_target_parcel);
                        ((TVDetailLaterActivity) mActivity).mCommentLayout.getEditTextContent().requestFocus();
                        ((TVDetailLaterActivity) mActivity).mCommentLayout.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                        // bReply stays true until a post succeeds, so after a failed send the next
                        // send is still a reply to the same target.
                        bReply = true;
                        showKeyboard();
                    }
                    break;
            }
        }
    };

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {

            case R.id.et_input_content:
                // Only logged-in users who are silenced are blocked here; the return skips
                // super.btnClickEvent.
                if (isLogin() && UserInfoConfig.getInstance().isSilence() && UserInfoConfig.getInstance().getSignNum() < 2) {
                    dialog();
                    return;
                }
                break;
            case R.id.rl_send:
                if (isLogin()) {
                    if (UserInfoConfig.getInstance().isSilence() && UserInfoConfig.getInstance().getSignNum() < 2) {
                        dialog();
                        return;
                    } else {
                        // isEmpty rejects empty text, and the replaceBlank check rejects text that
                        // this helper reduces to an empty string; the toast wording depends on
                        // reply mode.
                        if (TextUtils.isEmpty(((TVDetailLaterActivity) mActivity).mCommentLayout.getContentText().toString()) || CommonUtils.replaceBlank(((TVDetailLaterActivity) mActivity).mCommentLayout.getContentText().toString()).equals("")) {
                            ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                            return;
                        }
                        // The request tag is "TVDetailCommentFragmentVOLLEY_TAG_ONE". On success
                        // the bar goes back to its default hint with empty text, bReply and
                        // mReplyParcel are cleared together, and the list reloads so the new
                        // comment shows.
                        SendCommentVolleyTask sendCommentVolleyTask = new SendCommentVolleyTask(mActivity, mHandler, "TVDetailCommentFragment" + "VOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object result) {
                                ((TVDetailLaterActivity) mActivity).mCommentLayout.setContentHint("说点什么吧");
                                ((TVDetailLaterActivity) mActivity).mCommentLayout.setContentText("");
                                bReply = false;
                                mReplyParcel = null;
                                mMVCHelper.refresh();
                                hideKeyboard(((TVDetailLaterActivity) mActivity).mCommentLayout.getEditTextContent());
                            }
                        }, RrmjApiParams.getCommentCreateParam(
                                UserInfoConfig.getInstance().getToken(),
                                String.valueOf(mID),
                                ((TVDetailLaterActivity) mActivity).mCommentLayout.getContentText(),
                                bReply ? String.valueOf(mReplyParcel.getId()) : "",
                                bReply ? mReplyParcel.getContent() : "",
                                bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                                String.valueOf(((TVDetailLaterActivity) mActivity).mCommentLayout.getCheckValues())
                        ));
                        // For a reply, the parameters carry the target's id, content and author
                        // id; otherwise those three are empty strings. The break after execution
                        // leads on to super.btnClickEvent.
                        sendCommentVolleyTask.exceute();
                        break;
                    }
                };
                // Reached when the user is not logged in, so the click still goes on to
                // super.btnClickEvent.
                break;

        }
        super.btnClickEvent(view);
    }
}
