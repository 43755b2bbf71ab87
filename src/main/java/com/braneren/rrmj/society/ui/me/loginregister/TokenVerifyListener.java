package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 已登录用户绑定手机号（验证码随令牌一起校验）的结果：绑定后查询该用户是否已设置密码。
 */
final class TokenVerifyListener extends VolleyResponseListener {
    final RegisterActivity activity;

    TokenVerifyListener(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(activity, codeMsg);
            return;
        }
        UserInfoConfig.getInstance().setMobile(activity.et_register_phone.getText().toString().trim());
        activity.getUserhasPassword();
    }
}
