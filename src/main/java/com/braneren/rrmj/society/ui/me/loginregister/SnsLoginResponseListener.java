/*
 * Lets the bind-account fragment reuse RegisterResponseListener3's finish step.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

/**
 * 绑定后用第三方账号登录的结果，与用第三方账号创建新账号相同。
 */
final class SnsLoginResponseListener extends RegisterResponseListener3 {
    SnsLoginResponseListener(SNSOldAcFragment fragment, Context context, String userName) {
        super(fragment, context);
    }
}
