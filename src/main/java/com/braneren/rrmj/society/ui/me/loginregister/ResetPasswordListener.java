package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 用手机验证码重设密码的结果：成功后关闭找回密码页，回到登录页用新密码登录。
 */
final class ResetPasswordListener extends VolleyResponseListener {
    final ForgetPhoneFragment fragment;

    ResetPasswordListener(ForgetPhoneFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        ToastUtils.showShort(mContext, "密码重置成功，请重新登录");
        if (fragment.mActivity != null) {
            fragment.mActivity.finish();
        }
    }
}
