package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 登录或注册的结果：失败时提示服务器的信息；成功时保存用户（有密码框时连同密码），记为已登录，再交给 onSaved。
 */
abstract class UserSaveListener extends VolleyResponseListener {
    private final EditText etPassword;

    UserSaveListener(Context context, EditText etPassword) {
        super(context);
        this.etPassword = etPassword;
    }

    abstract void showProgress(boolean show);

    abstract void onSaved(UserInfoParcel user);

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        UserInfoParcel user = new Gson().fromJson(result.getAsJsonObject("user"), UserInfoParcel.class);
        UserSession.save(user);
        if (etPassword != null) {
            UserInfoConfig.getInstance().setPassword(etPassword.getText().toString().trim());
        }
        CApplication.isLogin = true;
        onSaved(user);
    }
}
