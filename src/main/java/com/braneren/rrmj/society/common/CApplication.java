/*
 * Process-wide Application. In onCreate it publishes itself through several static aliases,
 * derives screen-based image sizes, initialises the image, database, download, share, session and
 * config libraries, restores the saved ad list, registers a foreground tracker and starts the
 * Volley queue. Other code reaches it statically for the queue, the ad list and the sizes. The
 * verification countdown is shared state: initCountDownTimer builds the timer, which writes
 * countDownSeconds and forwards each tick to whatever countDownListener is set.
 */
package com.braneren.rrmj.society.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.util.CountDownTimerUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.shizhefei.mvc.RequestHandle;
import com.umeng.socialize.UMShareAPI;

import org.litepal.LitePal;

import java.io.File;

/**
 * 应用入口：保存全局状态（屏幕尺寸、广告列表、验证码倒计时），持有Volley请求队列。
 * onCreate只做本地初始化，不发网络请求。
 * 列表数据源把它作为请求句柄返回；请求由各页面按tag取消，所以cancel不做事，isRunning总为false。
 */
public class CApplication extends Application implements RequestHandle {
    /**
     * Also the fallback tag for queued requests that have no tag of their own.
     */
    public static final String TAG = "CApplication";

    private static final String VOLLEY_CACHE_DIR = "volley";
    private static final String PREFS_NAME = "application";
    private static final String KEY_AD_LIST = "ad_list_json";
    /** 验证码倒计时60秒 */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    /** 应用实例；列表的加载尾布局用它取资源，各处用不同的名字读它 */
    public static CApplication instance, appConfig, appData, appState, defaultListConfig, eventTracker,
            extraViewConfig, footerStyle, sharedConfig;

    /** 屏幕宽高（像素） */
    public static int screenWidth, screenHeight, width;
    /** 内容区宽度（屏幕宽度减去左右边距），由启动页计算 */
    public static int contentWidth;
    /** 美剧条目的高度和图片宽度，由启动页从dimen读出 */
    public static int itemAmericanTvHeight, itemAmericanTvImageWidth;
    /** 动态里单张图片的最大宽高（无文字时）和正方形边长（有文字时），按720宽的设计图换算 */
    public static int itemImgMaxWidth, itemImgMaxHeight, itemImgNormalWH;

    /** 是否已登录，由UserInfoConfig维护 */
    public static boolean isLogin;
    /** 客户端IP，形如"...[1.2.3.4]..." */
    public static String clientIp;
    /** 广告列表json */
    public static String adListJson;

    /** 手机厂商 */
    public String manufacturer;
    /** 开屏广告倒计时 */
    public CountDownTimer adCountDownTimer;
    /** 是否正在显示全屏广告 */
    public boolean isFullScreenAd;
    /** 应用回到前台时，离开超过这个秒数才显示热启动广告 */
    public long adIntervalSeconds = 30;
    /** 热启动广告 */
    public ADListControlParcel hotSplashParcel;
    /** 应用是否在前台 */
    public boolean isAppForeground;

    /** 验证码倒计时，注册和找回密码页面共用 */
    public CountDownTimerUtil countDownTimer;
    /**
     * Only one listener is held, and setting it replaces the previous one; while it is null the
     * timer still updates countDownSeconds.
     */
    public CountDownListener countDownListener;
    /** 倒计时剩余秒数 */
    public long countDownSeconds;

    /**
     * Created lazily by getRequestQueue and reused afterwards.
     */
    private RequestQueue mRequestQueue;
    /**
     * Count of activities started and not yet stopped; only ForegroundCallbacks changes it, from
     * lifecycle callbacks on the main thread.
     */
    private int mStartedActivities;

    /**
     * 验证码倒计时的回调，参数是剩余秒数
     */
    public interface CountDownListener {
        void onTick(long seconds);

        void onFinish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because getRequestQueue and setAdListJson dereference instance; calling
        // them before this line would throw.
        instance = appConfig = appData = appState = defaultListConfig = eventTracker = extraViewConfig
                = footerStyle = sharedConfig = this;
        manufacturer = Build.MANUFACTURER;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // width mirrors screenWidth, and contentWidth starts at the full screen width here.
        screenWidth = width = dm.widthPixels;
        screenHeight = dm.heightPixels;
        contentWidth = screenWidth;
        // Scaled from a 720-pixel-wide design with integer math, multiplying before dividing to
        // keep precision. For example, a 1080 px screen gives 975, 375 and 360.
        itemImgMaxWidth = screenWidth * 650 / 720;
        itemImgMaxHeight = screenWidth * 250 / 720;
        itemImgNormalWH = screenWidth * 240 / 720;

        // Fresco has to be initialised before any SimpleDraweeView is inflated, and
        // Application.onCreate runs before any activity.
        Fresco.initialize(this);
        LitePal.initialize(this);
        DownloadManager.init(this);
        UMShareAPI.get(this);
        // Session and config are restored before any activity starts, so pages can read them in
        // their own onCreate.
        UserSession.restore(this);
        AppConfig.init(this);
        AppConfig2.init();
        // A missing key yields an empty string, and setAdListJson also stores empty for null, so
        // readers see no null after onCreate.
        adListJson = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(KEY_AD_LIST, "");
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        // Creates and starts the queue now rather than on the first request.
        getRequestQueue();
    }

    public static CApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public static Context getContext() {
        // Returns the application itself as a Context; null before onCreate.
        return instance;
    }

    // ------------------------------ 广告列表 ------------------------------

    public static String getAdListJson() {
        return adListJson;
    }

    /**
     * All four getters return the same field and differ only in name.
     */
    public static String getAdConfig() {
        return adListJson;
    }

    public static String getAdConfigJson() {
        return adListJson;
    }

    public static String getAdControlJson() {
        return adListJson;
    }

    /**
     * 保存服务器返回的广告列表，下次启动时仍可用
     */
    public static void setAdListJson(String json) {
        // Null is normalised to an empty string before storing, so the saved value and the field
        // stay equal.
        adListJson = TextUtils.isEmpty(json) ? "" : json;
        SharedPreferences.Editor editor = instance.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        // apply writes the file in the background, while the field set above is what readers see
        // at once.
        editor.putString(KEY_AD_LIST, adListJson).apply();
    }

    // ------------------------------ 网络请求 ------------------------------

    public static RequestQueue getRequestQueue() {
        // Static but reads instance, so it must not run before onCreate assigns it. The first call
        // builds the queue, and later calls reuse it.
        if (instance.mRequestQueue == null) {
            // Responses are cached on disk in a volley folder under the app cache directory, and
            // HurlStack sends them over HttpURLConnection.
            File cacheDir = new File(instance.getCacheDir(), VOLLEY_CACHE_DIR);
            instance.mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            // A Volley queue dispatches nothing until start runs its cache and network dispatcher
            // threads.
            instance.mRequestQueue.start();
        }
        return instance.mRequestQueue;
    }

    /**
     * 加入请求队列，tag为空时用默认tag
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Tags group requests so cancelPendingRequests can drop them together. An empty or null
        // tag falls back to TAG, so all such requests share one group.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Uses the default tag, so cancelling TAG drops these requests together with any untagged
     * ones.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }

    /**
     * Alias of addToRequestQueue with a tag.
     */
    public <T> void addRequest(Request<T> req, String tag) {
        addToRequestQueue(req, tag);
    }

    /**
     * Alias of addToRequestQueue with a tag.
     */
    public <T> void add(Request<T> req, String tag) {
        addToRequestQueue(req, tag);
    }

    /**
     * 取消tag对应的所有请求
     */
    public void cancelPendingRequests(Object tag) {
        // Skipped while no queue exists, since nothing can be pending then.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Alias of cancelPendingRequests.
     */
    public void cancelAll(Object tag) {
        cancelPendingRequests(tag);
    }

    /**
     * Alias of cancelPendingRequests.
     */
    public void cancelRequests(Object tag) {
        cancelPendingRequests(tag);
    }

    /**
     * Alias of cancelPendingRequests.
     */
    public void cancelRequest(Object tag) {
        cancelPendingRequests(tag);
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    // ------------------------------ 验证码倒计时 ------------------------------

    public void initCountDownTimer() {
        // Each call builds a fresh timer and replaces the field; it counts down 60 seconds in
        // one-second steps.
        countDownTimer = new CountDownTimerUtil(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,999 ms left reports 59.
                countDownSeconds = millisUntilFinished / 1000;
                if (countDownListener != null) {
                    countDownListener.onTick(countDownSeconds);
                }
            }

            @Override
            public void onFinish() {
                // Set to zero explicitly, because the last tick may report a second or more still
                // left.
                countDownSeconds = 0;
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        };
    }

    // ------------------------------ 统计 ------------------------------

    /**
     * 记录一次播放（视频ID、观看秒数、时间戳、类型）
     */
    public static void recordPlay(String videoId, String duration, String time, String type) {
        // Joins the fields with commas in the order videoId, duration, time, type; a null argument
        // appears as the text null.
        StatsTracker.record("play", videoId + "," + duration + "," + time + "," + type);
    }

    /**
     * 统计已启动的Activity数，大于0时应用在前台
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Counting instead of keeping a flag handles switches between activities: when A
            // starts B, B starts before A stops, so the count goes 1, 2, 1 and never reaches zero.
            mStartedActivities++;
            isAppForeground = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedActivities--;
            // The app is marked as in the background only when the count drops to zero.
            isAppForeground = mStartedActivities > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
