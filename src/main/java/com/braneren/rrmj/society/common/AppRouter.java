/*
 * Two static navigation helpers: one opens the login screen, and the other closes the register
 * flow's pages and then the login flow's pages through ActivityMng.
 */
package com.braneren.rrmj.society.common;

import android.content.Context;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 页面跳转：重新登录
 */
public class AppRouter {

    public static void goLogin(Context context) {
        ActivityUtils.goLoginActivity(context);
    }

    /**
     * 关闭登录、注册流程中的页面
     */
    public static void finishActivities() {
        ActivityMng.closeRegisterActivity();
        ActivityMng.closeLoginActivity();
    }
}
