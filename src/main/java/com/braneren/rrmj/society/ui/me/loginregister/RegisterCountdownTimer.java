package com.braneren.rrmj.society.ui.me.loginregister;

import com.braneren.rrmj.society.util.CountDownTimerUtil;

/**
 * 回到注册页时接着走完剩下的验证码倒计时，按秒更新重发按钮。
 */
final class RegisterCountdownTimer extends CountDownTimerUtil {
    final RegisterActivity activity;

    RegisterCountdownTimer(RegisterActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.onTick(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        activity.onFinish();
    }
}
