/*
 * Passes the password-recovery voice-captcha success message to SendOldPhoneListener, which
 * handles the send result.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

/**
 * 找回密码时发送语音验证码的结果：发出后换成重发按钮并开始 60 秒倒计时。
 */
final class VoiceCaptchaListener2 extends SendOldPhoneListener {
    VoiceCaptchaListener2(ForgetPhoneFragment fragment, Context context) {
        // This class supplies only the toast text shown after a successful send.
        super(fragment, context, "语音验证码已发送，请注意接听");
    }
}
