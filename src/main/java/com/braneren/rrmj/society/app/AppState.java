/*
 * Keeps one shared state object whose token is refreshed from UserSession on each getInstance
 * call.
 */
package com.braneren.rrmj.society.app;

import com.braneren.rrmj.society.session.UserSession;

/**
 * 当前登录状态：登录令牌取自 UserSession。
 */
public class AppState {

    private static final AppState sState = new AppState();

    /** 登录令牌，未登录时为空 */
    public String token = "";

    public static AppState getInstance() {
        sState.token = UserSession.getInstance().token;
        return sState;
    }
}
