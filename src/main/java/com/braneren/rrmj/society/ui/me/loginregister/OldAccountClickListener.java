/*
 * Reads the account and password, both trimmed, at click time. It passes them to doBindAccount
 * with the platform name, uid and third-party name from the fragment's parcel.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.view.View;

/**
 * 把第三方账号绑定到输入的现有账号上。
 */
final class OldAccountClickListener implements View.OnClickListener {
    final SNSOldAcFragment fragment;

    OldAccountClickListener(SNSOldAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doBindAccount(fragment.et_account_login.getText().toString().trim(),
                fragment.et_account_password.getText().toString().trim(),
                fragment.parcel.getmPlatformName(), fragment.parcel.getmUsid(), fragment.parcel.getmUserName());
    }
}
