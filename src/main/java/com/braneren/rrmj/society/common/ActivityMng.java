/*
 * Keeps four static lists of weak references to pages, one per flow. Add methods register a page,
 * and close methods finish every live page in a list and empty it. Each list is locked on itself
 * while it is read or changed, and finish calls run after the lock is released.
 */
package com.braneren.rrmj.society.common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按流程登记打开的页面，流程结束时一起关闭（如注册完成后关闭登录、注册各页）。
 * 只持有弱引用，已结束的页面自动移除。
 */
public class ActivityMng {

    /**
     * Weak references let a finished page be garbage-collected even if its flow is never closed;
     * dead entries are pruned on the next add.
     */
    private static final List<WeakReference<Activity>> loginActivities = new ArrayList<WeakReference<Activity>>();
    private static final List<WeakReference<Activity>> registerActivities = new ArrayList<WeakReference<Activity>>();
    private static final List<WeakReference<Activity>> americanTVActivities = new ArrayList<WeakReference<Activity>>();
    private static final List<WeakReference<Activity>> userCenterActivities = new ArrayList<WeakReference<Activity>>();

    /** 登录流程的页面 */
    public static void addLoginActivity(Activity activity) {
        add(loginActivities, activity);
    }

    /** 注册流程的页面 */
    public static void addRegisterActivity(Activity activity) {
        add(registerActivities, activity);
    }

    /** 美剧（剧集社区）的页面 */
    public static void addAmericanTVActivity(Activity activity) {
        add(americanTVActivities, activity);
    }

    /** 用户中心的页面 */
    public static void addUserCenterActivity(Activity activity) {
        add(userCenterActivities, activity);
    }

    public static void closeLoginActivity() {
        close(loginActivities);
    }

    public static void closeRegisterActivity() {
        close(registerActivities);
    }

    /**
     * 从登录流程中移除并关闭该页面
     */
    static void finishLoginActivity(Activity activity) {
        synchronized (loginActivities) {
            Iterator<WeakReference<Activity>> it = loginActivities.iterator();
            while (it.hasNext()) {
                Activity a = it.next().get();
                // Also drops collected entries during the scan, and removes every matching entry
                // rather than just the first.
                if (a == null || a == activity) {
                    it.remove();
                }
            }
        }
        // Finishes the page even if it was never registered; the isFinishing check avoids a second
        // finish call.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private static void add(List<WeakReference<Activity>> list, Activity activity) {
        // A null page is ignored, so no empty reference is ever stored.
        if (activity == null) {
            return;
        }
        synchronized (list) {
            Iterator<WeakReference<Activity>> it = list.iterator();
            while (it.hasNext()) {
                Activity a = it.next().get();
                // Collected or already finishing pages are dropped as the scan goes, so the list
                // does not grow with dead pages.
                if (a == null || a.isFinishing()) {
                    it.remove();
                } else if (a == activity) {
                    // A page already in the list is not added again. For example, calling
                    // addLoginActivity twice on the same live page leaves one entry.
                    return;
                }
            }
            list.add(new WeakReference<Activity>(activity));
        }
    }

    private static void close(List<WeakReference<Activity>> list) {
        // Live pages are gathered under the lock and finished after it is released, so finish
        // never runs while the lock is held.
        List<Activity> toFinish = new ArrayList<Activity>();
        synchronized (list) {
            for (WeakReference<Activity> ref : list) {
                Activity a = ref.get();
                if (a != null) {
                    toFinish.add(a);
                }
            }
            // The list is emptied, collected entries included, so the next add starts the flow
            // afresh.
            list.clear();
        }
        for (Activity a : toFinish) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }
}
