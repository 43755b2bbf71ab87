/*
 * Reads the nickname from et_account, trimmed, at click time. It sends the nickname to snsRegister
 * together with the icon, uid, platform and third-party name from the fragment's parcel.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.view.View;

/**
 * 用第三方账号创建新账号：以输入的昵称和第三方资料注册。
 */
final class NewAccountClickListener implements View.OnClickListener {
    final SNSNewAcFragment fragment;

    NewAccountClickListener(SNSNewAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.snsRegister(fragment.et_account.getText().toString().trim(), fragment.parcel.getmIconUrl(),
                fragment.parcel.getmUsid(), fragment.parcel.getmPlatformName(), fragment.parcel.getmUserName());
    }
}
