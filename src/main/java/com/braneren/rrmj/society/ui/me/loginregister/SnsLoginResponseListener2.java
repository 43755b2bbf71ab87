/*
 * Handles the reply to a third-party login on LoginActivity. Progress and the isWeixinClicking
 * flag are reset first, on every reply, so the page is usable again whatever happened. A reply
 * with a user object logs in directly. Any other successful reply means there is no account yet,
 * so the third-party data given to the constructor is packed into a parcel and handed on with
 * iType.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SnsUserInfoParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 第三方账号登录的结果：账号已有用户时登录并关闭登录页；还没有用户时带着第三方资料去创建或绑定账号。
 */
final class SnsLoginResponseListener2 extends VolleyResponseListener {
    final LoginActivity activity;
    private final String id;
    private final String nickname;
    private final String avator;

    SnsLoginResponseListener2(LoginActivity activity, Context context, String id, String sex, String nickname, String avator) {
        super(context);
        this.activity = activity;
        this.id = id;
        this.nickname = nickname;
        this.avator = avator;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        activity.isWeixinClicking = false;
        if (!isSuccess) {
            ToastUtils.showShort(activity, codeMsg);
            return;
        }
        // The user must be a JSON object; a missing or JSON-null user takes the register branch.
        if (result.has("user") && result.get("user").isJsonObject()) {
            UserInfoParcel user = new Gson().fromJson(result.getAsJsonObject("user"), UserInfoParcel.class);
            // The session and isLogin are set before the event is posted, so the state is already
            // logged in when the event goes out.
            UserSession.save(user);
            CApplication.isLogin = true;
            activity.setUmengPushAlias(user);
            EventBus.getDefault().post(new LoginOrExitEvent(true));
            activity.goWeMaoActivity(activity.isFinishToGoWeMao);
            activity.setResult(MainActivity.LOGIN_SUCCESS_RESULT_CODE);
            activity.finish();
        } else {
            // 该第三方账号还没有对应的用户
            SnsUserInfoParcel parcel = new SnsUserInfoParcel();
            parcel.setmUsid(id);
            parcel.setmUserName(nickname);
            parcel.setmIconUrl(avator);
            // mPlatformName was set by SocialAuthListener when authorization completed.
            parcel.setmPlatformName(activity.mPlatformName);
            ActivityUtils.goUnRegisterActivityAndFromAndPracel(activity, activity.iType, parcel);
        }
    }
}
