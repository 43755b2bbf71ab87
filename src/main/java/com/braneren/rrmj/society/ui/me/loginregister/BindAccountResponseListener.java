/*
 * Handles the reply to binding a third-party account to an existing account. On success the
 * entered password is stored and the third-party login starts with the fragment's parcel. On
 * failure the progress is hidden and the server message is shown.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 绑定现有账号的结果：绑定后记下该账号的密码，再用第三方账号登录。
 */
final class BindAccountResponseListener extends VolleyResponseListener {
    final SNSOldAcFragment fragment;
    private final String password;

    BindAccountResponseListener(SNSOldAcFragment fragment, Context context, String password) {
        super(context);
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Progress is hidden only on failure; on success it stays up while snsLogin follows.
        if (!isSuccess) {
            fragment.showProgress(false);
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        UserInfoConfig.getInstance().setPassword(password);
        fragment.snsLogin(fragment.parcel.getmUserName(), fragment.parcel.getmIconUrl(), fragment.parcel.getmUsid(),
                fragment.parcel.getmPlatformName(), fragment.parcel.getmUserName());
    }
}
