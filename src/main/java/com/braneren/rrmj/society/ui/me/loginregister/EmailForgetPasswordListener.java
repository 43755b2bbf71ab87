package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 邮箱找回密码的结果：邮件发出后提示查收并关闭找回密码页（用手机验证码重设密码时提示 doneText）。
 */
class EmailForgetPasswordListener extends VolleyResponseListener {
    final BaseFragment fragment;
    private final String doneText;

    EmailForgetPasswordListener(ForgetEmailFragment fragment, Context context) {
        this(fragment, context, "重置密码的邮件已发送，请查收");
    }

    EmailForgetPasswordListener(BaseFragment fragment, Context context, String doneText) {
        super(context);
        this.fragment = fragment;
        this.doneText = doneText;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        ToastUtils.showShort(mContext, doneText);
        if (fragment.mActivity != null) {
            fragment.mActivity.finish();
        }
    }
}
