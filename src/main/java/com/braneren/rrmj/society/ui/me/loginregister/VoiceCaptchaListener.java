/*
 * Reuses NewPhoneCodeListener's button swap and countdown, changing only the toast text to the
 * voice message.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

/**
 * 注册时发送语音验证码的结果：发出后换成重发按钮并开始 60 秒倒计时。
 */
final class VoiceCaptchaListener extends NewPhoneCodeListener {
    VoiceCaptchaListener(RegisterActivity activity, Context context) {
        super(activity, context, "语音验证码已发送，请注意接听");
    }
}
