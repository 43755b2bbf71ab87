/*
 * Reuses the email reset finish behavior, closing the host activity, with its own toast text.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

/**
 * 用手机验证码重设密码的结果：成功后关闭找回密码页，回到登录页用新密码登录。
 */
final class ResetPasswordListener extends EmailForgetPasswordListener {
    ResetPasswordListener(ForgetPhoneFragment fragment, Context context) {
        super(fragment, context, "密码重置成功，请重新登录");
    }
}
