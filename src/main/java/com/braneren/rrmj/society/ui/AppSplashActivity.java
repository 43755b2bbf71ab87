/*
 * Runs the launch splash. onCreate starts background initialisation, records screen metrics, asks
 * for the ad list and reports a launch event. parseAndShowAD reads the ad-list JSON cached on
 * CApplication, picks the entry whose position ID is 8 and shows it as a native SDK ad, an
 * in-house image ad or an SdkSplashAd, driven by either the shared countdown or a delayed handler
 * callback. next() cancels the shared Timer and opens LaunchActivity or MainActivity. The canJump,
 * isClicked and isClickedEAD flags make onResume move on after the user leaves for an ad or the
 * screen is paused.
 */
package com.braneren.rrmj.society.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dranero.sspsdk.ads.SdkSplashAd;
import com.google.gson.Gson;
import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityHelper;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.main.LaunchActivity;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.GetTicketTask;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.UpdateAppParcel;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.statslibrary2.UserActionEvent;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class AppSplashActivity extends BaseActivity implements com.youdao.sdk.nativeads.YouDaoNative.YouDaoNativeNetworkListener {
    List<ADListControlParcel> adListControlParcel;
    ADListControlParcel curAdListControlParcel;
    private static final String TAG = "AppSplashActivity";
    /**
     * 记录退出时间
     */
    private long exitTime = 0;

    public static int width, height;

    private UpdateAppParcel updateAppParcel;

    /**
     * showAD swaps this for a ShowAdHandler, so later posts and removeCallbacks target that
     * handler, not the Handler passed to GetTicketTask in init.
     */
    Handler mHandler = new Handler();
    /**
     * One Timer drives the ad countdown through showAD; next() and showEAD cancel it.
     */
    Timer timer = new Timer();
    int seconds = 5;

    private String sdkType;
    private String AdTargetUrl;
    private String AdTitle;
    private String AdImageUrl;
    private String targetType;

    private SplashCountDown mc;
    private AppPage.RRAppPage.Builder appPageBuilder;

    ImageView imageView, iv_logo;
    Button skipBtn;

    // 是否点击了AD
    boolean isClicked = false;

    private ViewGroup container_r;
    private ViewGroup container;
    boolean closeAD = false;

    public List<ADListControlParcel> adParcelList = new ArrayList<ADListControlParcel>();

    /**
     * 是否允许跳转
     */
    boolean canJump = true;

    /**
     * When true, onResume moves on to the next screen.
     */
    boolean isClickedEAD = false;

    SdkSplashAd splashAd;

    /**
     * 表示广告是否请求成功（true,false）
     */
    private String adRequestSuccess = "false";

    //表示是否跳过当前广告
    private String isSkipAD = "false";

    //表示跳过时显示的时间
    private String skipADShowTime = "0";

    /**
     * saveSplashData puts this value in its map and turns an empty value back into "null".
     */
    String ip = "null";

    com.youdao.sdk.nativeads.YouDaoNative youdaoNative;
    com.youdao.sdk.nativeads.NativeResponse nativeResponse;


    private int ADtimeOut = 5000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 隐藏底部虚拟按钮
        toggleHideyBar();

        super.onCreate(savedInstanceState);

        // Only on API level 20 and above is the status bar made translucent.
        if (Build.VERSION.SDK_INT > 19) {
            setTranslucentStatus(true);
        }
        setContentView(R.layout.activity_app_splash);
        skipBtn = (Button) findViewById(R.id.skipBtn);
        imageView = (ImageView) findViewById(R.id.startImageView);
        iv_logo = (ImageView) findViewById(R.id.imageView5);

        container_r = (ViewGroup) findViewById(R.id.splash_container_r);
        container = (ViewGroup) findViewById(R.id.splash_container);

        // init runs first, so GetTicketTask receives the original mHandler before any showAD call
        // can replace it.
        init();
        initPhoneResolution();
        requestAdList();
        iv_logo.setImageDrawable(getResources().getDrawable(R.drawable.logo));
        // A UserActionEvent with id 1 is built and reported each time this activity is created,
        // which stamps the launch time.
        ActionEventReporter.report(new UserActionEvent(1L));
    }

    /**
     * These flags are kept as the strings "true" and "false" (plus a time string) and are copied
     * into saveSplashData's map.
     */
    final void setAdRequestSuccess(String AdRequestSuccess) {
        this.adRequestSuccess = AdRequestSuccess;
    }

    private String getAdRequestSuccess() {
        return this.adRequestSuccess;
    }

    final void setIsSkipAD(String isSkipAD) {
        this.isSkipAD = isSkipAD;
    }

    private String getIsSkipAD() {
        return this.isSkipAD;
    }

    final void setSkipADShowTime(String skipADShowTime) {
        this.skipADShowTime = skipADShowTime;
    }

    private String getSkipADShowTime() {
        return this.skipADShowTime;
    }

    public void showWYAD(String adId) {
        // adId is the entry's target URL from parseAndShowAD. This activity is the listener, so
        // results arrive in onNativeLoad or onNativeFail.
        youdaoNative = new com.youdao.sdk.nativeads.YouDaoNative(getApplicationContext(), adId, AppSplashActivity.this);
        com.youdao.sdk.nativeads.RequestParameters.RequestParametersBuilder builder = new com.youdao.sdk.nativeads.RequestParameters.RequestParametersBuilder();
        builder.keywords = null;
        builder.location = null;
        com.youdao.sdk.nativeads.RequestParameters requestConfig = builder.build();
        youdaoNative.makeRequest(requestConfig);
        if (youdaoNative != null) {
            // The countdown starts right after makeRequest, without waiting for the ad to load.
            showAD();
        } else {
            next();
        }
    }

    public void showRRMJAD(String AdTitle, String AdTargetUrl, String AdImageUrl, String TargetType) {
        showAD();
        ImageLoadUtils.showPictureNoFradeAndFitCenter(mActivity, AdImageUrl, imageView);
        if (!closeAD) {
            skipBtn.setOnClickListener(new SkipClickListener(AppSplashActivity.this));
        }
        // Shows the skip button and makes a tap on the image open the ad with its target type,
        // image, title and URL.
        if (imageView != null) {
            skipBtn.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new ImageClickListener(AppSplashActivity
                    .this, TargetType, AdImageUrl, AdTitle, AdTargetUrl));
        }
    }

    public void showEAD(String id) {
        // The shared countdown is stopped. Instead, timerShutDownErmaAd fires after 5000 ms unless
        // onPause removes it first.
        timer.cancel();
        container_r.setVisibility(View.VISIBLE);
        splashAd = new SdkSplashAd(AppSplashActivity.this, id.trim(), container_r);
        splashAd.setAdListener(new SplashAdListener(AppSplashActivity.this));
        splashAd.loadAd();
        mHandler.postDelayed(timerShutDownErmaAd, 5000);
    }

    /**
     * Created once per instance, so postDelayed in showEAD and removeCallbacks in onPause refer to
     * the same Runnable.
     */
    Runnable timerShutDownErmaAd = new ShutDownErmaAdRunnable(this);

    public void requestAdList() {
        String manufacturerString = CApplication.getInstance().manufacturer;

        // For three listed manufacturer strings, no ad list is requested and the app moves on at
        // once.
        if (!TextUtils.isEmpty(manufacturerString) && (manufacturerString.equals("联想") || manufacturerString.equals
                ("oppo") || manufacturerString
                .equals("vivo"))) {
            next();
        } else {
            // Success goes to AdListResponseListener and failure to AdListErrorListener; ADtimeOut
            // (5000 ms) is passed as the request timeout.
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.getAdListUrl(), new
                    AdListResponseListener(this, mActivity), new
                    AdListErrorListener(AppSplashActivity.this, mActivity, mHandler),
                    ADtimeOut);
            // The "adList" tag lets onDestroy cancel this request if it is still pending.
            CApplication.getInstance().addToRequestQueue(request, "adList");
        }
    }

    final void parseAndShowAD() {
        // Works from JSON already cached on CApplication; an empty cache goes straight to next().
        String adListJson = CApplication.getAdListJson();
        if (!TextUtils.isEmpty(adListJson)) {

            // Gson needs the TypeToken's generic type to build a list of ADListControlParcel
            // rather than a list of raw maps.
            adParcelList = (List<ADListControlParcel>) new Gson().fromJson(adListJson, new
                    AdParcelTypeToken(this).getType());

            // Only the first entry with position ID 8 is used and later matches are ignored. If
            // there is no match, the fields keep their previous values.
            for (int i = 0; i < adParcelList.size(); i++) {
                if (8 == adParcelList.get(i).getPositionId()) {
                    sdkType = adParcelList.get(i).getSdktype();
                    AdTargetUrl = adParcelList.get(i).getTargetUrl();
                    AdTitle = adParcelList.get(i).getTitle();
                    AdImageUrl = adParcelList.get(i).getImageUrl();
                    targetType = adParcelList.get(i).getTargetType();
                    curAdListControlParcel = adParcelList.get(i);
                    break;
                }

            }

            // An empty sdkType means there is no usable splash entry.
            if (!TextUtils.isEmpty(sdkType)) {
                setAdRequestSuccess("true");
                // WYYD and EAD both pass the entry's target URL on as the ad ID, while RRMJ shows
                // the entry's own image.
                if (sdkType.equals("WYYD")) {
                    showWYAD(AdTargetUrl);
                } else if (sdkType.equals("RRMJ")) {
                    showRRMJAD(AdTitle, AdTargetUrl, AdImageUrl, targetType);
                } else if (sdkType.equals("EAD")) {
                    showEAD(AdTargetUrl);
                } else {
                    // An unknown type is recorded as a failed request and goes straight to the
                    // next screen.
                    setAdRequestSuccess("false");
                    saveSplashData("");
                    next();
                }
            } else {
                // With no splash entry, the failure is saved and the next screen opens after 3000
                // ms.
                setAdRequestSuccess("false");
                saveSplashData("");
                mHandler.postDelayed(new DelayedNextRunnable(this), 3000);
            }
        } else {
            next();
        }
    }

    /**
     * 保存APP开屏数据
     */
    final void saveSplashData(String AdRequestSuccessInfo) {

        // Collects user ID, network type, IP, IMEI, platform, OS and app versions and the three ad
        // flags, then calls getEnterTime and flushes StatsTracker.
        Map<String, String> map = new HashMap<>();
        map.put("KEY_USER_ID", String.valueOf(UserSession.getInstance().userId));
        map.put("KEY_NET_TYPE_ID", getNetType());
        if (TextUtils.isEmpty(ip)) {
            ip = "null";
        }
        map.put("KEY_IP_ID", ip);
        map.put("KEY_SET_IMEI_ID", CommonUtils.getPhoneImei(this));
        map.put("KEY_SET_TYPE_ID", "Android");
        map.put("KEY_OS_VERSION_ID", "android " + Build.VERSION.RELEASE);
        map.put("KEY_APP_VERSION_ID", CommonUtils.getVersionName(this));
        map.put("KEY_AD_REQUEST_SUCCESS_ID", getAdRequestSuccess());
        map.put("KEY_SPLASH_IS_SKIP_ID", getIsSkipAD());
        map.put("KEY_TIME_WHEN_SKIP_ID", getSkipADShowTime());
        getEnterTime();
        System.currentTimeMillis();
        StatsTracker.flush();

    }

    /**
     * Maps NetworkUtil's 0, 1 and 2 to "none", "mobile" and "wifi"; any other value gives the
     * string "null".
     */
    private String getNetType() {
        String netType;
        switch (NetworkUtil.getCurrentNetworkType(this)) {
            case 0://没网
                netType = "none";
                break;
            case 1://流量
                netType = "mobile";
                break;
            case 2://WiFI
                netType = "wifi";
                break;
            default:
                netType = "null";
                break;
        }
        return netType;
    }

    public void showAD() {
        // The countdown runs on a fresh ShowAdHandler bound to this activity.
        mHandler = new ShowAdHandler(this);

        // ShowAdTimerTask fires at once and then every 1000 ms until the timer is cancelled.
        timer.schedule(new ShowAdTimerTask(this), 0, 1000);
    }


    @Override
    public void onNativeLoad(final com.youdao.sdk.nativeads.NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
        List<String> imgUrls = new ArrayList<String>();
        // Without a "splashimage" extra, the list stays empty and ImageService is called with no
        // URLs.
        if (nativeResponse.getExtra("splashimage") != null) {
            imgUrls.add((String) nativeResponse.getExtra("splashimage"));
        }
        com.youdao.sdk.nativeads.ImageService.get(this, imgUrls, new NativeImageLoadCallback(this, nativeResponse));
    }

    public void closeAD() {

        skipBtn.setOnClickListener(new CloseAdClickListener(AppSplashActivity.this));
    }

    @Override
    public void onNativeFail(com.youdao.sdk.nativeads.NativeErrorCode errorCode) {
        // 开屏广告请求失败时不做处理
    }

    /**
     * 启动初始化线程
     */
    private void init() {
        new Thread(new InitRunnable(this)).start();
        // 获取一次key
        new GetTicketTask(mActivity.getApplicationContext(), mHandler).exceute();
    }

    private void initPhoneResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        CApplication.screenWidth = dm.widthPixels;
        CApplication.screenHeight = dm.heightPixels;
        // The padding dimension is cast to int before doubling: 40.6 px becomes 40, so 80 px is
        // subtracted, giving a contentWidth of 1000 on a 1080 px wide screen.
        int leftOrRightPadding = (int) getResources().getDimension(R.dimen
                .article_detail_padding_left_or_right) * 2;
        CApplication.contentWidth = CApplication.screenWidth - leftOrRightPadding;
        CApplication.itemAmericanTvHeight = (int) getResources().getDimension(R.dimen.item_americantv_height);
        CApplication.itemAmericanTvImageWidth = (int) getResources().getDimension(R.dimen.item_americantv_item_image_width_one);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 广告跳转回来,直接进入欢迎页
        if (isClicked) {
            isClicked = false;
            next();
        } else if (isClickedEAD || !canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen left the foreground, which onResume treats as a reason to move on.
        canJump = false;

        mHandler.removeCallbacks(timerShutDownErmaAd);
    }

    @Override
    protected void onDestroy() {
        if (youdaoNative != null) {
            youdaoNative.destroy();
        }
        CApplication.getInstance().cancelPendingRequests("adList");
        super.onDestroy();
    }


    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
    }

    @Override
    public void refreshUI(Message msg) {
        int what = msg.what;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A first Back press shows a toast and records the time. A second press within 2000 ms
            // clears all activities, finishes and exits the process.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, getString(R.string.main_exit_programm), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityHelper.clearActivities();
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void next() {
        // Cancels the countdown so that no further ticks are scheduled.
        timer.cancel();
        // With no stored login account, a non-empty placeholder is saved so that later launches
        // take the MainActivity branch, and LaunchActivity opens. Either way, the splash finishes.
        if (TextUtils.isEmpty(AppConfig.getLoginAccount())) {
            // -----保存一个账号 。不留空
            String user = "我不空的";
            AppConfig.setLoginAccount(user);

            Intent intent = new Intent(AppSplashActivity.this, LaunchActivity.class);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(AppSplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Each tick asks for the ad list again, and finishing calls next() on the activity held in its
     * activity field. It is built with zero duration and zero interval.
     */
    final class SplashCountDown extends CountDownTimer {


        AppSplashActivity activity;

        protected SplashCountDown() {
            super(0L, 0L);
        }


        @Override
        public final void onFinish() {
            activity.next();
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            activity.requestAdList();
        }
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window's layout params, then reapplies them
     * with setAttributes so the change takes effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Returning true without calling super consumes every key event, Back included.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        /* 忽略所有按键事件 */
        return true;
    }

}
