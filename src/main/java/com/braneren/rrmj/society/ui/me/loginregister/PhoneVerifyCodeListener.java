/*
 * After the server accepts the code in the phone reset flow, this copies the phone number and code
 * into the fragment for the next step and calls success().
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;

/**
 * 找回密码时校验验证码的结果：通过后记下手机号和验证码，换到输入新密码的面板。
 */
final class PhoneVerifyCodeListener extends StepResultListener {
    final ForgetPhoneFragment fragment;
    private final EditText etPhone;
    private final EditText etCode;

    PhoneVerifyCodeListener(ForgetPhoneFragment fragment, Context context, EditText etPhone, EditText etCode) {
        super(fragment, context);
        this.fragment = fragment;
        this.etPhone = etPhone;
        this.etCode = etCode;
    }

    @Override
    void onSuccess(JsonObject result) {
        // The values are read and trimmed when the reply arrives, so any text edited during the
        // request is what gets stored.
        fragment.phone = etPhone.getText().toString().trim();
        fragment.vCode = etCode.getText().toString().trim();
        fragment.success();
    }
}
