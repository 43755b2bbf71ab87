package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 找回密码时校验验证码的结果：通过后记下手机号和验证码，换到输入新密码的面板。
 */
final class PhoneVerifyCodeListener extends VolleyResponseListener {
    final ForgetPhoneFragment fragment;
    private final EditText etPhone;
    private final EditText etCode;

    PhoneVerifyCodeListener(ForgetPhoneFragment fragment, Context context, EditText etPhone, EditText etCode) {
        super(context);
        this.fragment = fragment;
        this.etPhone = etPhone;
        this.etCode = etCode;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        fragment.phone = etPhone.getText().toString().trim();
        fragment.vCode = etCode.getText().toString().trim();
        fragment.success();
    }
}
