/*
 * Immutable event whose flag is true for a login and false for a logout, set at construction.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 登录或退出
 */
public class LoginOrExitEvent {

    private boolean isLogin;

    public LoginOrExitEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
