/*
 * Runs the launch splash screen. It records the screen size and install state, starts background
 * fetches for the client IP, a ticket, the share text, experiment info and an anonymous token, and
 * then either waits a fixed default timeout or fetches the ad list and shows one splash ad before
 * going to the main screen through next(). The ad used is the first list entry with position 8,
 * and its sdkType string picks the display path: a self-loaded image with a one-second countdown,
 * a YouDaoNative native image, or an SdkSplashAd view. Every timeout is a message on mHandler that
 * refreshUI handles. The shared flags canJump and isClickedEAD let lifecycle callbacks send the
 * user to main after returning from an opened ad.
 */
package com.braneren.rrmj.society.function.launch;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dranero.sspsdk.ads.SdkSplashAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youdao.sdk.nativeads.ImageService;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.RequestParameters;
import com.youdao.sdk.nativeads.YouDaoNative;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.UpdateAppParcel;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.common.ActivityHelper;
import com.braneren.rrmj.society.common.config.AppLifecycleManager;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.BaseLoadListener;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.GetTicketTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.AdStatistics;
import com.braneren.rrmj.society.statslibrary2.StatsManager;
import com.braneren.rrmj.society.common.ui.UiContext;
import com.braneren.rrmj.society.util.ChannelUtil;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.function.launch.model.LaunchModel;
import com.braneren.rrmj.society.function.launch.net.LaunchExpResponse;
import com.braneren.rrmj.society.function.launch.task.LaunchHttpTask;
import com.braneren.rrmj.society.function.main.bean.AnonymousUserBean;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;
import com.braneren.rrmj.society.function.main.task.AnonymousUserHttpTask;
import com.braneren.rrmj.society.main.LaunchActivity;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AppLaunchActivity extends BaseActivity implements YouDaoNative.YouDaoNativeNetworkListener {

    private final static String TAG = "AppLaunchActivity";

    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares the current time
     * with it to detect a second press within 2000 ms. Starting at 0 means the first press always
     * shows the toast.
     */
    private long exitTime = 0;

    /**
     * 人人美剧广告倒计时消息
     */
    private static final int RRMJ_COUNT_DOWN = 1024;
    /**
     * 默认跳转超时消息
     */
    private static final int DEFUAT_COUNT_DOWN = 1025;
    /**
     * 二米广告超时消息
     */
    private static final int EMAD_COUNT_DOWN = 1026;


    ImageView imageView ,iv_logo;
    YouDaoNative youdaoNative;

    NativeResponse nativeResponse;

    private String chancePlacementID = "YOUR_PLACEMENT_ID";


    /**
     * One timer drives the RRMJ_COUNT_DOWN ticks. Once it is cancelled by next, showEAD or an ad
     * click it cannot be scheduled again, and onDestroy sets it to null.
     */
    Timer timer = new Timer();
    /**
     * Countdown shown on the skip button. refreshUI shows the value and then decrements it, so a
     * start of 5 shows labels 5 down to 1 before it reaches 0.
     */
    private int seconds = 5;
    private boolean isClicked = false;
    /**
     * Set by the first countdown tick, when seconds falls from 5 to 4, which is above 3.
     * showRRMJAD attaches its own skip listener only while this is still false.
     */
    private boolean closeAD = false;
    public List<ADListControlParcel> adParcelList = new ArrayList<>();
    private List<ADListControlParcel> adListControlParcel;
    /**
     * adRequestSuccess, isSkipAD and skipADShowTime hold splash statistics as strings
     * ("true"/"false" and a seconds count), which saveSplashData reads back through its getters.
     */
    private String adRequestSuccess = "false";
    private String isSkipAD = "false";
    private String skipADShowTime = "0";
    /**
     * Filled by the background thread in init; saveSplashData turns an empty value back into
     * "null" before it uses it.
     */
    private String ip = "null";


    private Button skipBtn;


    private UpdateAppParcel updateAppParcel;
    private String sdkType;
    private String AdImageUrl,AdTitle,AdTargetUrl,targetType;
    private RelativeLayout rl_new;
    public static int width ,height;
    private SdkSplashAd splashAd;
    private ViewGroup container_r, container;
    /**
     * Cleared in onPause and set back to true at the end of onResume. While it is false, onAdClose
     * does not navigate, and a resume that finds it false goes to main.
     */
    private boolean canJump = true;
    /**
     * Set when the SdkSplashAd reports a click, so the next onResume leaves for main.
     */
    private boolean isClickedEAD = false;
    /**
     * The position-8 entry chosen by parseAndShowAD; the RRMJ click handler uses it for click
     * statistics.
     */
    private ADListControlParcel curAdListControlParcel;

    private LaunchModel launchModel;

    private Runnable timerShutDownErmaAd = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MainAction.launchAppEvent();
        toggleHideyBar();
        super.onCreate(savedInstanceState);
        // The translucent-status flag is applied only from API 20 upward, although
        // setTranslucentStatus itself is marked for API 19.
        if (Build.VERSION.SDK_INT > 19) {
            setTranslucentStatus(true);
        }
        setContentView(R.layout.activity_app_splash);
        skipBtn = (Button) findViewById(R.id.skipBtn);
        imageView = (ImageView) findViewById(R.id.startImageView);
        iv_logo = (ImageView) findViewById(R.id.imageView5);
        container_r = (ViewGroup) findViewById(R.id.splash_container_r);
        container = (ViewGroup) findViewById(R.id.splash_container);
        rl_new = (RelativeLayout) findViewById(R.id.rl_new);
        launchModel = new LaunchModel();
        // init and initFirstStart may start requests whose callbacks use skipBtn, imageView,
        // rl_new and the containers, so these calls must follow the view lookups above.
        init();
        initFirstStart();
        initPhoneResolution();
        getExpInfo();
    iv_logo.setImageDrawable(getResources().getDrawable(R.drawable.logo));
    }

    /**
     * 初始化参数
     */
    private void init() {
        // The IP lookup runs off the main thread. Only a non-empty result is copied to
        // CApplication.clientIp.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ip = NetworkUtil.getIP();
                if (!TextUtils.isEmpty(ip)) {
                    CApplication.clientIp = "[" + ip + "]";
                }
            }
        }).start();

        // Started on every launch, independent of the ad path, with the application context and
        // this activity's mHandler.
        new GetTicketTask(mActivity.getApplicationContext(),mHandler,null).exceute();
    }

    /**
     * 初始化判断是否首次启动
     */
    private void initFirstStart() {
        // Example: a saved code of 0 marks a first install; saved 10 with current 12 marks an
        // update; saved 12 with current 12 leaves the flag false. The current code is saved right
        // after, so only the first launch after an install or update counts.
        int currentVersionCode = ChannelUtil.getVersionCode(this);
        int savedVersionCode = AppConfig2.getInstance().getInt("app_version_code", 0);
        if (savedVersionCode == 0) {// 首次安装
            mIsFirstInstallOrUpdate = true;
        } else {
            if (currentVersionCode > savedVersionCode) {// 更新版本号
                mIsFirstInstallOrUpdate = true;
            }
        }
        AppConfig2.getInstance().putInt("app_version_code", currentVersionCode);

        getShareContent();

        // The anonymous token is requested only when neither a user token nor an anonymous token
        // is stored yet.
        if (TextUtils.isEmpty(UserInfoConfig.getInstance().token) && TextUtils.isEmpty(UserInfoConfig.getInstance().anonymousToken)) {
            getAnonymousUser(); // 在获取到广告 和 频道接口之前 后台线程获取token
        }
        // A first install or update skips the ad list and goes to main after the 3000 ms default
        // timeout, unless getAnonymousUser succeeds first and opens LaunchActivity instead.
        if (!mIsFirstInstallOrUpdate) {
            requestAdList();
        } else {
            resetCountDown(DEFUAT_COUNT_DOWN, DefautTimeout);
        }
    }

    private void initPhoneResolution() {
        /** 手机分辨率像素 */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 窗口的宽度
        CApplication.screenWidth = dm.widthPixels;
        // 窗口高度
        CApplication.screenHeight = dm.heightPixels;

        // Content width is the screen width minus the side padding on both sides. For example, a
        // width of 1080 px and padding of 24 px give 1032. The padding is cast to int before
        // doubling, so fractions are dropped.
        CApplication.contentWidth = CApplication.screenWidth - (int) getResources().getDimension(R.dimen.article_detail_padding_left_or_right) * 2;
        CApplication.itemAmericanTvHeight = (int) getResources().getDimension(R.dimen.item_americantv_height);//美剧
        CApplication.itemAmericanTvImageWidth = (int) getResources().getDimension(R.dimen.item_americantv_item_image_width_one);//美剧
    }

    private boolean mIsFirstInstallOrUpdate = false;//是否是第一次安装;
    /**
     * Five-second limit used as the network timeout for the startup requests and as the delay
     * before an unanswered SdkSplashAd is closed.
     */
    private int ADtimeOut = 5 * 1000;
    private int DefautTimeout = 3* 1000;//默认跳转超时时间

    /**
     * 获取匿名用户token
     */
    private void getAnonymousUser() {
        AnonymousUserHttpTask anonymousHttpTask = new AnonymousUserHttpTask();
        anonymousHttpTask.setTimeOut(ADtimeOut);
        anonymousHttpTask.postAsync(RrmjApiURLConstant.getRrmjCreatAnonymousUser(), RrmjApiParams.getAnonymousToken(), new BaseLoadListener(null) {
            @Override
            public void onTrue(Object data) {
                Object dataObj = data;
                // The loaded data is cast to AnonymousUserResponse. A null user leaves the stored
                // token unchanged and does not navigate.
                AnonymousUserBean anonymousUserBean = ((AnonymousUserResponse) dataObj).getData().getUser();
                if (anonymousUserBean != null) {
                    UserInfoConfig.getInstance().setAnonymousToken(anonymousUserBean.getToken());
                    UserInfoConfig.getInstance().anonymousId = anonymousUserBean.getId();
                    // Only on a first install or update does this callback also open
                    // LaunchActivity and finish, which takes over from the pending default timeout
                    // to main.
                    if (mIsFirstInstallOrUpdate) {
                        startActivity(new Intent(mActivity, LaunchActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    private void getShareContent() {
        MyVolleyRequest loginMethod = new MyVolleyRequest(mActivity, Request.Method.POST,
                RrmjApiURLConstant.getShareContentURL(), null,
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean result, String msg, JsonObject data) {
                        new StringBuilder("getResult result ==").append(data.toString());
                        if (data != null) {
                            // Only a present, non-JSON-null WX_share_description is saved;
                            // otherwise the stored share text stays as it was.
                            if (data.has("WX_share_description") && !data.get("WX_share_description").isJsonNull()) {
                                String WX_share_description = data.get("WX_share_description").getAsString();
                                AppSettings.setShareDescription(WX_share_description);
                            }
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
            }
        });
        loginMethod.setTimeout(ADtimeOut);
        CApplication.getInstance().addToRequestQueue(loginMethod, " RrmjApiURLConstant.getShareContentURL()");
    }

    /**
     * 解析广告列表, 并显示广告
     */
    private void parseAndShowAD() {

        // Reads the list that requestAdList has just cached. An empty cache goes straight to main
        // with no statistics saved.
        String advertiseListStr = CApplication.getAdListJson();
        if (!TextUtils.isEmpty(advertiseListStr)) {
            Gson gson = new Gson();// 创建Gson对象
            Type listType = new TypeToken<List<ADListControlParcel>>() {
            }.getType();

            // The parsed list replaces adParcelList, so the cached JSON and not the in-memory list
            // decides what is shown.
            adParcelList = gson.fromJson(advertiseListStr, listType);
            // Only the first entry with positionId 8 is used, because of the break. If none
            // matches, sdkType and the other ad fields stay unset.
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
            // An empty sdkType, no position-8 entry, or a GDT entry (that SDK shows no splash here)
            // waits the 3000 ms default timeout before main. An unknown sdkType goes to main at once.
            if (!TextUtils.isEmpty(sdkType)) {
                // Marked successful before the switch; the default case sets it back to "false".
                setAdRequestSuccess("true");

                switch (sdkType) {
                    case "RRMJ":
                        showRRMJAD(AdTitle, AdTargetUrl, AdImageUrl, targetType);
                        break;
                    case "WYYD":
                        showWYAD(AdTargetUrl);
                        break;
                    case "GDT":
                        resetCountDown(DEFUAT_COUNT_DOWN, DefautTimeout);
                        break;
                    case "EAD":
                        showEAD(AdTargetUrl);
                        break;
                    default:
                        setAdRequestSuccess("false");
                        saveSplashData("");
                        next();
                        break;
                }
            } else {
                setAdRequestSuccess("false");
                saveSplashData("");
                resetCountDown(DEFUAT_COUNT_DOWN, DefautTimeout);
            }
        } else {
            next();
        }


    }
    /**
     * 开屏统计信息
     */
    private String getAdRequestSuccess() {
        return adRequestSuccess;
    }
    private void setAdRequestSuccess(String adRequestSuccess) {
        this.adRequestSuccess = adRequestSuccess;
    }
    private String getIsSkipAD() {
        return isSkipAD;
    }

    private void setIsSkipAD(String isSkipAD) {
        this.isSkipAD = isSkipAD;
    }
    private String getSkipADShowTime() {
        return skipADShowTime;
    }
    private void setSkipADShowTime(String skipADShowTime) {
        this.skipADShowTime = skipADShowTime;
    }

    /**
     * Maps the NetworkUtil code to a label: 0 gives "none", 1 "mobile", 2 "wifi", and any other
     * value the string "null".
     */
    private String getNetType() {
        String type;
        int netType = NetworkUtil.getCurrentNetworkType(this);
        switch (netType) {
            case 0:
                type = "none";
                break;
            case 1:
                type = "mobile";
                break;
            case 2:
                type = "wifi";
                break;
            default:
                type = "null";
        }
        return type;
    }

    private void saveSplashData(String pageName) {

        // Collects the splash statistics into a map: user id, the network label from getNetType,
        // the IP, device IMEI, platform, OS and app version, and the three splash fields set by
        // the ad paths.
        Map<String, String> map = new HashMap<>();
        map.put("KEY_USER_ID", String.valueOf(UserInfoConfig.getInstance().getUserId()));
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
        new StringBuilder("saveSplashData map =  ").append(map.toString());
        getEnterTime();
        System.currentTimeMillis();
        StatsManager.getInstance();
    }

    /**
     * 广告显示后点击跳过按钮直接进入主页
     */
    public void closeAD() {
        // The YouDaoNative path uses this once its image is shown. A tap on skip records the skip
        // and the remaining seconds, then goes to main.
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsSkipAD("true");
                setSkipADShowTime(String.valueOf(seconds));
                saveSplashData("");
                next();
            }
        });
    }


    /**
     * Shared exit to main for the ad paths. It stops the countdown timer, removes all three queued
     * timeout messages so none fires after leaving, opens main and finishes. The timer cannot be
     * restarted after this.
     */
    private void next() {

        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
        }
        cancelMessage();
        ActivityUtils.goMainActivity(this);
        finish();
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            // The SdkSplashAd timeout only closes the ad; this branch does not call next itself.
            case EMAD_COUNT_DOWN:
                //超时后放弃
                if ( splashAd != null) {
                    splashAd.closeAd();
                }
                break;
            case DEFUAT_COUNT_DOWN:
                next();
                break;
            // Trace with seconds at 5: the first tick shows 跳过5 and leaves 4, which sets closeAD.
            // Ticks two to five show 4 down to 1. After the fifth tick seconds is 0, so the stats
            // are saved and main opens about four seconds after the first tick.
            case RRMJ_COUNT_DOWN:
                skipBtn.setTextColor(getResources().getColor(R.color.white));
                skipBtn.setText("跳过" + seconds--);
                if (seconds > 3) {
                    closeAD = true;
                }
                if (seconds <= 0) {
                    saveSplashData("PAGE_SPLASH_MAIN");
                    next();
                }
                break;
        }
    }

    /**
     * 请求广告列表
     */
    public void requestAdList() {

        // A manufacturer value equal to one of the three listed strings skips the ad request and
        // goes straight to main.
        String channel = CApplication.getInstance().manufacturer;
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("联想") || channel.equals("oppo") || channel.equals("vivo")) {
                next();
                return;
            }
        }
        MyVolleyRequest loginMethod = new MyVolleyRequest(mActivity, Request.Method.POST,
                RrmjApiURLConstant.getADURL(), null,
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean result, String msg, JsonObject data) {
                        new StringBuilder("getResult result ==").append(data.toString());
                        if (result) {
                            // timeOut arrives as a string. A value that does not parse as an
                            // integer after trimming is logged, and adIntervalSeconds keeps its
                            // previous value.
                            if (data.has("timeOut")) {
                                String tout = new Gson().fromJson(data.get("timeOut").getAsString(), String.class);
                                try {
                                    CApplication.getInstance().adIntervalSeconds = Integer.valueOf(tout.trim());//拿到时间
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // New entries are appended to adParcelList and the combined list is
                            // cached as JSON before parseAndShowAD runs. That method reads the
                            // list back from the cache, so this order is required.
                            adListControlParcel = new Gson().fromJson(data.get("adList").getAsJsonArray(),
                                    new TypeToken<ArrayList<ADListControlParcel>>() {}.getType());
                            adParcelList.addAll(adListControlParcel);
                            //保存广告列表到缓存
                            CApplication.setAdListJson(new Gson().toJson(adParcelList));
                            //解析
                            parseAndShowAD();
                        }  else {
                            // A response with result false is handled like a network error: no ad,
                            // stats saved, and main after 3000 ms.
                            setAdRequestSuccess("false");
                            saveSplashData("");
                            resetCountDown(DEFUAT_COUNT_DOWN, DefautTimeout);
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                new StringBuilder("onErrorCallback error==").append(error.toString());
                setAdRequestSuccess("false");
                saveSplashData("");
                resetCountDown(DEFUAT_COUNT_DOWN, DefautTimeout);
                new StringBuilder("error==").append(error.toString());
            }
        });
        // Volley gives the ad request 5000 ms. A timeout ends in onErrorCallback, which then waits
        // the 3000 ms default before main.
        loginMethod.setTimeout(ADtimeOut);
        CApplication.getInstance().addToRequestQueue(loginMethod, "adList");

    }


    /**
     * 显示广告(r人美剧)
     *
     * @param url
     */
    public void showRRMJAD(final String title,final String url, final String imgUrl, final String type) {
        // showAD starts the per-second countdown before the image loads, so the countdown still
        // reaches main if loading is slow or fails.
        showAD();
        ImageLoadUtils.showPictureNoFradeAndFitCenter(mActivity, imgUrl, imageView);
        // The skip listener is attached only if no tick has set closeAD yet.
        if (!closeAD) {
            // 点击sdk跳过按钮获取广告后点击跳过
            skipBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setIsSkipAD("true");
                    setSkipADShowTime(String.valueOf(seconds));
                    saveSplashData("BUTTON_SKIP_BUTTON");
                    next();
                }
            });
        }
        // A click stops the ticks, records the click for the chosen entry, starts main, then
        // passes type, image, title and target to TopImageClickListener before finishing.
        if (imageView != null) {
            skipBtn.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (timer != null) {
                            timer.cancel();
                        }
                    } catch (Exception e) {
                        cancelMessage();
                    }
                    if (curAdListControlParcel != null) {
                        AdStatistics.recordAdClick(curAdListControlParcel);
                        MainAction.adStatsEvent(curAdListControlParcel.getAdId(), curAdListControlParcel.getPositionId());
                    }
                    ActivityUtils.goMainActivity(AppLaunchActivity.this);
                    TopImageParcel topImageParcel = new TopImageParcel();
                    topImageParcel.setType(type);
                    topImageParcel.setImgUrl(imgUrl);
                    topImageParcel.setTitle(title);
                    topImageParcel.setTarget(url);
                    new StringBuilder("开屏").append(topImageParcel.toString());
                    TopImageClickListener topImageClickListener = new TopImageClickListener(mActivity);
                    topImageClickListener.handleParcel(topImageParcel);
                    finish();
                    AppLifecycleManager.onLaunchAdOpened();
                }
            });

        }
    }

    /**
     * 显示广告(有道)
     *
     * @param adId
     */
    public void showWYAD(String adId) {

        // adId is the entry's targetUrl, used as the placement id. The countdown from showAD
        // starts right after the request, so main opens after about four seconds even if
        // onNativeLoad never arrives.
        youdaoNative = new YouDaoNative(getApplicationContext(), adId, this);
        RequestParameters.RequestParametersBuilder adBuilder = new RequestParameters.RequestParametersBuilder() ;
        adBuilder.keywords = null;
        adBuilder.location = null;
        RequestParameters settings = adBuilder.build();
        youdaoNative.makeRequest(settings);
        if (youdaoNative != null) {
            showAD();
        } else {
            next();
        }
    }

    public void showCSB() {
    }

    /**
     * Static handoff slot. A click on the native splash stores the response and sets adClicked
     * before going to main; because adClicked is volatile, other threads see the write.
     */
    public static final class SplashAdHolder {
        public static NativeResponse nativeAd;
        public static volatile boolean adClicked = false;
    }

    @Override
    public void onNativeLoad(final NativeResponse response) {
        nativeResponse = response;
        List<String> imageUrls = new ArrayList<>();
        // Only the splashimage extra is fetched. Without it, onSuccess shows nothing and the
        // running countdown still ends in main.
        if (response.getExtra("splashimage") != null) {
            imageUrls.add((String) response.getExtra("splashimage"));
        }
        ImageService.get(this, imageUrls, new ImageService.ImageServiceListener() {
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess(Map<String, Bitmap> bitmaps) {
                if (response.getExtra("splashimage") != null) {
                    Bitmap bitmap = bitmaps.get((String) response.getExtra("splashimage"));
                    if (null != bitmap) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                        // The impression is recorded only once the bitmap is on screen.
                        response.recordImpression();
                        skipBtn.setVisibility(View.VISIBLE);
                        closeAD();
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                } catch (Exception e) {
                                    cancelMessage();
                                }

                                // The clicked response is left in SplashAdHolder, and this path
                                // leaves through next, unlike the RRMJ click path, which starts
                                // main itself.
                                SplashAdHolder.adClicked = true;
                                SplashAdHolder.nativeAd = response;
                                next();
                            }
                        });
                    }
                }
            }

        });
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // Does nothing: the countdown started by showAD keeps running and still leads to main.
    }

    /**
     * Schedules a tick every 1000 ms with no initial delay. The TimerTask runs on the timer's own
     * thread, so it only posts RRMJ_COUNT_DOWN to mHandler. If the timer was already cancelled,
     * schedule throws IllegalStateException, and the catch goes straight to main.
     */
    public void showAD() {
        rl_new.setVisibility(View.VISIBLE);
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.what = RRMJ_COUNT_DOWN;
                    mHandler.sendMessage(m);
                }
            }, 0L, 1000L);// 每秒倒计时一次
        } catch (Exception e) {
            next();
        }
    }

    /**
     * 取消超时回调
     */
    private void cancelMessage() {

        // Removes only queued messages. A running timer keeps posting RRMJ_COUNT_DOWN, which is
        // why next also cancels the timer.
        if (mHandler != null) {
            mHandler.removeMessages(DEFUAT_COUNT_DOWN);//默认倒计时
            mHandler.removeMessages(RRMJ_COUNT_DOWN);//r人美剧开屏
            mHandler.removeMessages(EMAD_COUNT_DOWN);//二米广告
        }
    }

    @Override
    protected void onDestroy() {
        // Stops later callbacks: the native ad, the timer, queued timeouts, Volley requests tagged
        // "AppLaunchActivity", and every callback and message on the UiContext handler, since a
        // null token removes them all.
        if (youdaoNative != null) {
            youdaoNative.destroy();
        }
        super.onDestroy();
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
        }

        cancelMessage();
        CApplication.getInstance().cancelPendingRequests("AppLaunchActivity");
        UiContext.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isClicked is reset before leaving so it triggers at most once. A resume after any pause
        // (canJump false) or after an SdkSplashAd click goes to main. On the first resume canJump
        // is still true, so nothing happens.
        if (isClicked) {
            isClicked = false;
            next();
        }
        if (isClickedEAD || !canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //广告显示会回调到这里
        canJump = false;//当这个activity在跳转的时候，设置标志位
        mHandler.removeMessages(EMAD_COUNT_DOWN);//移除广告超时回调
    }


    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (on) {
            // Sets or clears only the translucent-status bit and keeps the other flags. The
            // attributes must be written back with setAttributes to take effect.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Example: presses at 10000 ms and 11500 ms clear the activities, finish and end the
        // process. A second press at 12500 ms only shows the toast again and resets exitTime.
        // Other keys and back key-up events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(this, getString(R.string.main_exit_programm), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityHelper.clearActivities();
                    finish();
                    System.exit(0);
                }
                return flag;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示广告(二米)
     *
     * @param sId
     */
    public void showEAD(String sId) {
        // The countdown timer is cancelled first, so no RRMJ ticks run during this ad and showAD
        // can no longer schedule on this timer.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            cancelMessage();
        }

        container_r.setVisibility(View.VISIBLE);
        // sId is the entry's targetUrl, trimmed and used as the ad id; the SDK renders into
        // container_r.
        splashAd = new SdkSplashAd(AppLaunchActivity.this, sId.trim(), container_r); //单独写成二米的广告ID
        splashAd.setAdListener(new AdListener() {
            @Override
            public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
                // Hides the default splash layout once ad data arrives, leaving container_r in
                // view.
                rl_new.setVisibility(View.GONE);
            }


            @Override
            public void onDataLoadAdFailed(int errorCode, String errorMessage) {
                new StringBuilder(" onDataLoadAdFailed errorCode =")
                        .append(errorCode)
                        .append("; errorMessage = ")
                        .append(errorMessage);
                // A failed load goes to main after 3000 ms and replaces the pending 5000 ms ad
                // timeout.
                resetCountDown(DEFUAT_COUNT_DOWN, DefautTimeout);
            }

            @Override
            public void onAdClose() {
                // A close that arrives during a pause finds canJump false, so navigation waits for
                // onResume.
                if (canJump) {
                    next();
                }
            }

            @Override
            public void onAdViewShow() {
                mHandler.removeMessages(EMAD_COUNT_DOWN);//移除广告超时回调
            }

            @Override
            public void onAdViewClick() {
                isClickedEAD = true;//如果点击到广告，标志位设置成true
            }
        });
        splashAd.loadAd();//加载广告
        // The 5000 ms ad timeout is posted after loadAd; onAdViewShow or onPause removes it.
        resetCountDown(EMAD_COUNT_DOWN, ADtimeOut);
    }

    /**
     * 设置一段时间后超时
     *
     * @param what
     * @param secends 延迟的毫秒数
     */
    private void resetCountDown(int what, int secends) {
        // All three codes are removed before the new message is posted, so only this delayed
        // timeout remains queued. Example: a GDT entry posts DEFUAT_COUNT_DOWN, and 3000 ms later
        // refreshUI calls next. If mHandler is null, nothing is scheduled.
        if (mHandler != null) {
            //移除所有消息
            mHandler.removeMessages(DEFUAT_COUNT_DOWN);//默认倒计时
            mHandler.removeMessages(RRMJ_COUNT_DOWN);//r人美剧开屏
            mHandler.removeMessages(EMAD_COUNT_DOWN);//二米的广告倒计时
            //重新设置消息
            Message msg = new Message();
            msg.what = what;
            mHandler.sendMessageDelayed(msg,secends);
        }
    }

    /**
     * Runs on every launch alongside the ad path and never affects navigation. On success it
     * stores the whole response data as JSON and the experiment ids in their toString form.
     */
    private void getExpInfo() {
        LaunchModel launchModel = this.launchModel;
        String url = LaunchHttpTask.buildUrl();
        Map<String, String> params = LaunchHttpTask.buildParams();
        BaseLoadDataListener listener = new BaseLoadDataListener(null) {
            @Override
            public void onTrueData(Object data) {
                LaunchExpResponse launchExpResponse = (LaunchExpResponse) data;
                String expInfoJson = new Gson().toJson(launchExpResponse.getData());
                AppSettings.getInstance();
                AppSettings.setExpInfo(expInfoJson);
                AppSettings.getInstance();
                AppSettings.setExpIds(launchExpResponse.getData().getExpInfos().getExpIds().toString());
            }
        };
        LaunchHttpTask task = launchModel.createTask(LaunchHttpTask.class);
        task.setTimeCheck(false);
        task.setParamCheck(false);
        task.setUrlCheck(false);
        task.postAsync(url, params, listener);
    }


}
