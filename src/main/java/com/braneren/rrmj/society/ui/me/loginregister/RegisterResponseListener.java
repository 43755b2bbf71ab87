/*
 * Register finish step. By the time onSaved runs, the user, password and login flag are saved.
 * This step posts the logged-in event, moves on to ChooseFocusActivity and closes the current
 * page.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 注册（或补全资料注册）的结果：成功时保存新用户和密码（即已登录），再去选择关注的剧和演员。
 */
class RegisterResponseListener extends UserSaveListener {
    final BaseActivity activity;

    RegisterResponseListener(BaseActivity activity, Context context, EditText etPassword) {
        super(activity, context, etPassword);
        this.activity = activity;
    }

    @Override
    void onSaved(UserInfoParcel user) {
        EventBus.getDefault().post(new LoginOrExitEvent(true));
        ToastUtils.showShort(activity, "注册成功");
        Intent intent = new Intent(activity, ChooseFocusActivity.class);
        // The new user's token goes along as the key_string extra.
        intent.putExtra("key_string", user.getToken());
        activity.startActivity(intent);
        activity.finish();
    }
}
