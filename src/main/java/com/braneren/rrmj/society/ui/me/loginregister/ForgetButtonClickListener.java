/*
 * Hands the email field itself, not its text, to the fragment's EmailForgetPassword.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.view.View;

/**
 * 邮箱找回密码的提交按钮。
 */
final class ForgetButtonClickListener implements View.OnClickListener {
    final ForgetEmailFragment fragment;

    ForgetButtonClickListener(ForgetEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.EmailForgetPassword(fragment.et_register_forget_email);
    }
}
