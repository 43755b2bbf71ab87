/*
 * Finish step for logins through a fragment. It is built without a password field, so
 * UserSaveListener stores only the user and login flag. onSaved then posts the event and closes
 * the host.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 用第三方账号创建新账号（或绑定后登录）的结果：成功时保存用户，通知各页面已登录，并关闭创建或绑定账号页。
 */
class RegisterResponseListener3 extends UserSaveListener {
    final BaseFragment fragment;

    RegisterResponseListener3(BaseFragment fragment, Context context) {
        super(fragment, context);
        this.fragment = fragment;
    }

    @Override
    void onSaved(UserInfoParcel user) {
        EventBus.getDefault().post(new LoginOrExitEvent(true));
        ToastUtils.showShort(mContext, "登录成功");
        // The result code and finish apply only while the fragment still has mActivity; otherwise
        // only the event and toast happen.
        if (fragment.mActivity != null) {
            fragment.mActivity.setResult(MainActivity.LOGIN_SUCCESS_RESULT_CODE);
            fragment.mActivity.finish();
        }
    }
}
