/*
 * Register-page counterpart of the phone reset code check. Once the code is accepted, it stores
 * the phone number and code on the activity and calls success().
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;

/**
 * 验证码校验的结果：通过后记下手机号和验证码，换到填写昵称和密码的面板。
 */
final class SmsVerifyListener extends StepResultListener {
    final RegisterActivity activity;
    private final EditText etPhone;
    private final EditText etCode;

    SmsVerifyListener(RegisterActivity activity, Context context, EditText etPhone, EditText etCode) {
        super(activity, context);
        this.activity = activity;
        this.etPhone = etPhone;
        this.etCode = etCode;
    }

    @Override
    void onSuccess(JsonObject result) {
        // The values are read and trimmed when the reply arrives, not when the request was sent.
        activity.phone = etPhone.getText().toString().trim();
        activity.vCode = etCode.getText().toString().trim();
        activity.success();
    }
}
