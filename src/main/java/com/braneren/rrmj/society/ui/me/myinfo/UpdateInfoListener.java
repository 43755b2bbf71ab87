/*
 * Handles the reply to a profile update sent without an avatar. The signature is captured when the
 * request is made. On success, the signature and the sex code go into userInfoParcel, which is
 * saved to the session before the toast and finish.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 不带头像的资料修改的响应：成功后把修改后的资料存入会话，关闭页面
 */
final class UpdateInfoListener extends VolleyResponseListener {
    final MyInfoActivity activity;
    final String signature;

    UpdateInfoListener(MyInfoActivity activity, Context context, String signature) {
        super(context);
        this.activity = activity;
        this.signature = signature;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Progress is hidden on both outcomes; a failure shows codeMsg and leaves the page open
        // for another try.
        activity.showProgress(false);
        if (isSuccess) {
            activity.userInfoParcel.setSign(signature);
            // 性别按提交时按钮上的文字：男 1，女 0，保密 2
            activity.userInfoParcel.setSex("男".equals(activity.sex) ? 1 : "女".equals(activity.sex) ? 0 : 2);
            UserSession.save(activity.userInfoParcel);
            ToastUtils.showShort(activity, activity.getString(R.string.info_activity_modify_success));
            activity.finish();
        } else {
            ToastUtils.showShort(activity, codeMsg);
        }
    }
}
