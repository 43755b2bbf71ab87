package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 验证码校验的结果：通过后记下手机号和验证码，换到填写昵称和密码的面板。
 */
final class SmsVerifyListener extends VolleyResponseListener {
    final RegisterActivity activity;
    private final EditText etPhone;
    private final EditText etCode;

    SmsVerifyListener(RegisterActivity activity, Context context, EditText etPhone, EditText etCode) {
        super(context);
        this.activity = activity;
        this.etPhone = etPhone;
        this.etCode = etCode;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(activity, codeMsg);
            return;
        }
        activity.phone = etPhone.getText().toString().trim();
        activity.vCode = etCode.getText().toString().trim();
        activity.success();
    }
}
