package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 手机号登录的结果：成功时保存用户和密码，通知各页面已登录，以结果码 1001 关闭登录页；失败时提示服务器的信息。
 */
final class PhoneLoginResponseListener extends VolleyResponseListener {
    final LoginActivity activity;
    private final EditText etPassword;

    PhoneLoginResponseListener(LoginActivity activity, Context context, EditText etPassword) {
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
        activity.setUmengPushAlias(user);
        EventBus.getDefault().post(new LoginOrExitEvent(true));
        ToastUtils.showShort(activity, "登录成功");
        activity.goWeMaoActivity(activity.isFinishToGoWeMao);
        activity.setResult(MainActivity.LOGIN_SUCCESS_RESULT_CODE);
        activity.finish();
    }
}
