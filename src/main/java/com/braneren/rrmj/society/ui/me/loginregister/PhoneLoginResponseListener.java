/*
 * Adds nothing to EmailLoginResponseListener. Phone login saves the user, password and flag and
 * closes LoginActivity the same way.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

/**
 * 手机号登录的结果，与邮箱登录相同。
 */
final class PhoneLoginResponseListener extends EmailLoginResponseListener {
    PhoneLoginResponseListener(LoginActivity activity, Context context, EditText etPassword) {
        super(activity, context, etPassword);
    }
}
