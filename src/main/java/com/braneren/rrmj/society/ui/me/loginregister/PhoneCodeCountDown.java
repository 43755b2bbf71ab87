/*
 * Ticks once per second for the time left and forwards whole seconds to the page.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.util.CountDownTimerUtil;

/**
 * 回到找回密码页（或注册页）时接着走完剩下的验证码倒计时，按秒更新重发按钮。
 */
class PhoneCodeCountDown extends CountDownTimerUtil {
    final CApplication.CountDownListener page;

    PhoneCodeCountDown(CApplication.CountDownListener page, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder: 45300 ms left gives onTick(45).
        page.onTick(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        page.onFinish();
    }
}
