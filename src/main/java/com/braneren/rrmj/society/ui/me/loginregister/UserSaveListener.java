/*
 * Common success path for login and register replies. It turns the user object into a
 * UserInfoParcel, saves the session, stores the password when a field was given, sets isLogin, and
 * only then calls onSaved.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * 登录或注册的结果：关掉进度框，失败时提示服务器的信息；成功时保存用户（有密码框时连同密码），记为已登录，再交给 onSaved。
 */
abstract class UserSaveListener extends StepResultListener {
    /**
     * This is null when the listener is built from a fragment, and then no password is stored.
     */
    private final EditText etPassword;

    UserSaveListener(BaseActivity activity, Context context, EditText etPassword) {
        super(activity, context);
        this.etPassword = etPassword;
    }

    UserSaveListener(BaseFragment fragment, Context context) {
        super(fragment, context);
        this.etPassword = null;
    }

    abstract void onSaved(UserInfoParcel user);

    @Override
    void onSuccess(JsonObject result) {
        UserInfoParcel user = new Gson().fromJson(result.getAsJsonObject("user"), UserInfoParcel.class);
        UserSession.save(user);
        if (etPassword != null) {
            // The password is trimmed before saving, so "  abc1 " is stored as "abc1".
            UserInfoConfig.getInstance().setPassword(etPassword.getText().toString().trim());
        }
        CApplication.isLogin = true;
        onSaved(user);
    }
}
