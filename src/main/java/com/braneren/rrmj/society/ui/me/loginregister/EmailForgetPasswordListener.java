/*
 * Success handler shared by the email reset and, through the three-argument constructor, the phone
 * reset. It shows doneText and finishes the host activity.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 邮箱找回密码的结果：邮件发出后提示查收并关闭找回密码页（用手机验证码重设密码时提示 doneText）。
 */
class EmailForgetPasswordListener extends StepResultListener {
    final BaseFragment fragment;
    private final String doneText;

    EmailForgetPasswordListener(ForgetEmailFragment fragment, Context context) {
        this(fragment, context, "重置密码的邮件已发送，请查收");
    }

    EmailForgetPasswordListener(BaseFragment fragment, Context context, String doneText) {
        super(fragment, context);
        this.fragment = fragment;
        this.doneText = doneText;
    }

    @Override
    void onSuccess(JsonObject result) {
        ToastUtils.showShort(mContext, doneText);
        // The host is finished only while fragment.mActivity is set; otherwise only the toast
        // appears.
        if (fragment.mActivity != null) {
            fragment.mActivity.finish();
        }
    }
}
