/*
 * Handles the sign-in response on the user page. The progress indicator is hidden first, then
 * nothing more happens if the fragment no longer has a view. Success marks the sign-in view as
 * signed, shows a toast and reloads the top user info; failure toasts the server message.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 签到的响应：成功后签到框显示已签，再取一次顶部信息(银币、等级)
 */
final class SignInListener extends VolleyResponseListener {
    final UserMeFragment fragment;

    SignInListener(UserMeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        if (fragment.getView() == null) {
            return;
        }
        if (isSuccess) {
            fragment.setSignInViewStyle(true);
            ToastUtils.showShort(mContext, "签到成功");
            fragment.getTopUserInfo();
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
