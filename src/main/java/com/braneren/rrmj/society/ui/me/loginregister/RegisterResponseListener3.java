package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 用第三方账号创建新账号的结果：成功时保存用户，通知各页面已登录，并关闭创建或绑定账号页。
 */
final class RegisterResponseListener3 extends VolleyResponseListener {
    final SNSNewAcFragment fragment;

    RegisterResponseListener3(SNSNewAcFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        UserInfoParcel user = new Gson().fromJson(result.getAsJsonObject("user"), UserInfoParcel.class);
        UserSession.save(user);
        CApplication.isLogin = true;
        EventBus.getDefault().post(new LoginOrExitEvent(true));
        ToastUtils.showShort(mContext, "登录成功");
        if (fragment.mActivity != null) {
            fragment.mActivity.setResult(MainActivity.LOGIN_SUCCESS_RESULT_CODE);
            fragment.mActivity.finish();
        }
    }
}
