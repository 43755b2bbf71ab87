package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 邮箱找回密码的结果：邮件发出后提示查收并关闭找回密码页。
 */
final class EmailForgetPasswordListener extends VolleyResponseListener {
    final ForgetEmailFragment fragment;

    EmailForgetPasswordListener(ForgetEmailFragment fragment, Context context) {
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
        ToastUtils.showShort(mContext, "重置密码的邮件已发送，请查收");
        if (fragment.mActivity != null) {
            fragment.mActivity.finish();
        }
    }
}
