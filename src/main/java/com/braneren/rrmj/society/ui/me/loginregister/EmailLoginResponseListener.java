/*
 * Login finish step for LoginActivity. By the time onSaved runs, UserSaveListener has already
 * saved the user, password and login flag. This class only sets the push alias, posts the login
 * event, possibly opens the next screen and closes with a result code.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 邮箱（或手机号）登录的结果：成功时保存用户和密码，通知各页面已登录，以结果码 1001 关闭登录页；失败时提示服务器的信息。
 */
class EmailLoginResponseListener extends UserSaveListener {
    final LoginActivity activity;

    EmailLoginResponseListener(LoginActivity activity, Context context, EditText etPassword) {
        super(activity, context, etPassword);
        this.activity = activity;
    }

    @Override
    void onSaved(UserInfoParcel user) {
        activity.setUmengPushAlias(user);
        EventBus.getDefault().post(new LoginOrExitEvent(true));
        ToastUtils.showShort(activity, "登录成功");
        activity.goWeMaoActivity(activity.isFinishToGoWeMao);
        // setResult comes before finish so the caller receives the success code.
        activity.setResult(MainActivity.LOGIN_SUCCESS_RESULT_CODE);
        activity.finish();
    }
}
