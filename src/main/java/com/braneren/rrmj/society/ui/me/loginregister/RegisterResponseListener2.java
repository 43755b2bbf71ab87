/*
 * Register-page variant that only narrows the constructor to RegisterActivity; the finish step is
 * inherited unchanged.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

/**
 * 注册页的注册结果，与补全资料注册相同。
 */
final class RegisterResponseListener2 extends RegisterResponseListener {
    RegisterResponseListener2(RegisterActivity activity, Context context, EditText etPassword) {
        super(activity, context, etPassword);
    }
}
