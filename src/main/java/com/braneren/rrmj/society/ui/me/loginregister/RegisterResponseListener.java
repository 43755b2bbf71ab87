package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 补全资料注册的结果：成功时保存新用户和密码（即已登录），再去选择关注的剧和演员。
 */
final class RegisterResponseListener extends VolleyResponseListener {
    final CompleteUserdataActivity activity;
    private final EditText etPassword;

    RegisterResponseListener(CompleteUserdataActivity activity, Context context, EditText etPassword) {
        super(context);
        this.activity = activity;
        this.etPassword = etPassword;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(activity, codeMsg);
            return;
        }
        UserInfoParcel user = new Gson().fromJson(result.getAsJsonObject("user"), UserInfoParcel.class);
        UserSession.save(user);
        UserInfoConfig.getInstance().setPassword(etPassword.getText().toString().trim());
        CApplication.isLogin = true;
        EventBus.getDefault().post(new LoginOrExitEvent(true));
        ToastUtils.showShort(activity, "注册成功");
        Intent intent = new Intent(activity, ChooseFocusActivity.class);
        intent.putExtra("key_string", user.getToken());
        activity.startActivity(intent);
        activity.finish();
    }
}
