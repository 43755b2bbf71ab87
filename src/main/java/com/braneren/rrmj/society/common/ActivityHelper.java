/*
 * Static facade over ActivityMng's login list. All three registration methods call
 * addLoginActivity, so registering the same page through more than one of them still leaves one
 * entry.
 */
package com.braneren.rrmj.society.common;

import android.app.Activity;

/**
 * 登录流程的页面登记（与 ActivityMng 的登录流程是同一组页面）：
 * 登录、找回密码、第三方账号等页面在这里登记，登录结束或退出应用时一起关闭。
 */
public class ActivityHelper {

    public static void addActivity(Activity activity) {
        ActivityMng.addLoginActivity(activity);
    }

    public static void setupActivity(Activity activity) {
        ActivityMng.addLoginActivity(activity);
    }

    /**
     * 登记当前页面，流程结束时关闭
     */
    public static void markActivity(Activity activity) {
        ActivityMng.addLoginActivity(activity);
    }

    /**
     * 关闭该页面
     */
    public static void finishActivity(Activity activity) {
        // Removes the page from the login list before finishing it, so a later clearActivities
        // does not touch it again.
        ActivityMng.finishLoginActivity(activity);
    }

    /**
     * 关闭登记的所有页面
     */
    public static void clearActivities() {
        ActivityMng.closeLoginActivity();
    }

    /**
     * Does the same as clearActivities.
     */
    public static void release() {
        clearActivities();
    }
}
