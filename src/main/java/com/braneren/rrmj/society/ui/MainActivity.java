/*
 * Runs the app's main screen: four tab fragments in a view pager that does not swipe, switched by
 * a bottom RadioGroup, plus work done at startup. onCreate asks for runtime permissions and queues
 * a version check. It may then show an ad dialog built from the cached ad list. Next it creates or
 * restores the fragments, binds the views and selects the checked tab. setFragment maps radio ids
 * to pager pages, shows that page's guide overlay and notifies the page through refreshFragment.
 * EventBus handlers update the notice badge, the guide overlays and the bottom bar; onKeyDown
 * exits on a second back press, and onDestroy cancels the tagged network requests.
 */
package com.braneren.rrmj.society.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dranero.sspsdk.sdk.SdkManager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.common.ActivityHelper;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.eventbus.event.GetNewNoticeEvent;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.eventbus.event.MainEvent;
import com.braneren.rrmj.society.eventbus.event.MainFullBackEvent;
import com.braneren.rrmj.society.eventbus.event.MainFullEvent;
import com.braneren.rrmj.society.eventbus.event.MeijuTwoEvent;
import com.braneren.rrmj.society.eventbus.event.RefreshUserCenterEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.UserMsgTask;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.UpdateAppParcel;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.TV.TVMainPageFragment;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.category.MainCategoryFragment;
import com.braneren.rrmj.society.ui.discover.DiscoverMainFragment;
import com.braneren.rrmj.society.ui.me.UserMeFragment;
import com.braneren.rrmj.society.util.CalendarUtils;
import com.braneren.rrmj.society.util.ChannelUtil;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;
import derson.com.multipletheme.colorUi.widget.ColorRadioButton;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "MainActivity";

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means the first
     * back press always shows the toast.
     */
    protected long exitTime = 0;

    /**
     * Pager index of the selected tab, 0 to 3, matching the keys of mPageReferenceMap;
     * setFragment, refreshFragment and btnClickEvent all branch on it.
     */
    public int currentPage = 0;
    private boolean bOnCreate = true;

    private TVMainPageFragment mTVMainPageFragment; // 首页追剧
    private MainCategoryFragment mainCategoryFragment; // 首页分类
    private DiscoverMainFragment mDiscoverMainFragment;
    private UserMeFragment mUserMeFragment; // 我的模块

    private MyViewPagerAdapter mViewPagerAdapter;
    private NoScrollViewPager mViewPager;

    private RadioGroup mRadioGroup;
    private ColorRadioButton rbtn_news_selector,rbtn_video_selector;

    /**
     * Maps pager position to fragment; the adapter reads pages from here, so it must be filled
     * before initWidget creates the adapter.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();

    private ImageView textview_count_my;

    private ColorRadioButton rbtn_series_selector;
    private ColorRadioButton rbtn_my_selector;
    private ImageButton ibtn_guide_page;
    private RelativeLayout rl_bottom;
    private PushAgent mPushAgent;
    private long lastClick;
    private long firstClick;
    private int count;
    /**
     * Sub-page index last reported by MeijuTwoEvent; btnClickEvent uses it on tab 0 to decide
     * which guide to dismiss.
     */
    private int pageCurrentPage;
    private long saveTime = 0;
    private long currentTime = 0;
    UpdateAppParcel updateAppParcel;
    /**
     * Entries of the cached ad list whose position id is 9; stays null when the cached JSON is
     * empty.
     */
    private List<ADListControlParcel> adListControlParcel;

    int versionCode;
    private ImageView close_ad_view;
    private ImageView ADView;
    private View viewReward;
    /**
     * Ad dialog, created only when cached ad JSON exists; onDestroy dismisses it if it is still
     * showing.
     */
    Dialog dialog;

    //动态申请权限方法
    private String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
    };
    private static final int permsRequestCode = 200;

    public static final int GO_LOGIN_REQUEST_CODE = 1000;// 跳转登录页面
    public static final int LOGIN_SUCCESS_RESULT_CODE = 1001;// 回调

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists; the system permission dialog is shown over the activity
        // while onCreate carries on.
        requestPermissions();

        getNavigationBarHeight(MainActivity.this);
        checkDeviceHasNavigationBar(MainActivity.this);
        versionCode = ChannelUtil.getVersionCode(mActivity);
        // The formatted date string must parse as an int, or Integer.valueOf throws
        // NumberFormatException and onCreate stops here.
        currentTime = Integer.valueOf(CalendarUtils.getStandardDateH(Long.valueOf(getEnterTime())));
        saveTime = Integer.valueOf(CalendarUtils.getStandardDateH(Long.valueOf(AppConfig2.getInstance().lastSaveTime)));
        // Queues the version request early; its answer comes back later through
        // VersionSuccessListener or VersionErrorListener.
        updateApp();
        String adListJson = CApplication.getAdListJson();
        // With no cached ad JSON the dialog, its views and the ad list are never created, so
        // close_ad_view and ADView stay null.
        if (!TextUtils.isEmpty(adListJson)) {
            Gson gson = new Gson();
            List<ADListControlParcel> adListControlParcels = gson.fromJson(adListJson, new AdListTypeToken(MainActivity.this).getType());
            adListControlParcel = new ArrayList<>();
            // Keeps only entries with position id 9; for example, ids [3, 9, 9] leave the two
            // entries with id 9.
            for (int i = 0; i < adListControlParcels.size(); i++) {
                if (9 == adListControlParcels.get(i).getPositionId()) {
                    adListControlParcel.add(adListControlParcels.get(i));
                }
            }
            // The dialog is built before setContentView of the activity, since it has its own
            // window and does not depend on the activity layout.
            dialog = new Dialog(mActivity, R.style.Dialog_style);
            viewReward = LayoutInflater.from(mActivity).inflate(R.layout.guanggao_dialog_view, null);
            close_ad_view = (ImageView) viewReward.findViewById(R.id.close_ad_view_);
            ADView = (ImageView) viewReward.findViewById(R.id.startImageView);

            if (adListControlParcel != null && adListControlParcel.size() > 0) {
                for (int i = 0; i < adListControlParcel.size(); i++) {
                    // An entry is used only if it has both a target URL and an image URL and
                    // AppConfig reports no pending guide.
                    if (!TextUtils.isEmpty(adListControlParcel.get(i).getTargetUrl()) && !TextUtils.isEmpty(adListControlParcel.get(i).getImageUrl()) && !AppConfig.hasPendingGuide()) {
                        // Because the URL is saved before the next loop step, two entries with the
                        // same target show the dialog once; with lastAdUrl A and entries [A, B],
                        // only B is shown.
                        if (!adListControlParcel.get(i).getTargetUrl().equals(AppConfig.getAdConfig().lastAdUrl)) {
                            /*
                            设置展示过的一个广告显示在内存里,若之后的广告对象跟内存中的对象不一致,才弹出对话框
                             */
                            AppConfig.setLastAdUrl(adListControlParcel.get(i).getTargetUrl());
                            ImageLoadUtils.showPictureNoFradeAndFitCenter(mActivity, adListControlParcel.get(i).getImageUrl(), ADView);
                            dialog.setContentView(viewReward);
                            dialog.show();
                            // Each shown entry replaces ADView's click listener, so when several
                            // entries qualify, the last one decides where a tap goes.
                            clickEvent(adListControlParcel.get(i).getTargetUrl(), adListControlParcel.get(i).getTargetType(), adListControlParcel.get(i).getTitle());
                        }
                    }
                }
            }
        }
        // Guards the case where no cached ad JSON existed and the close view was never inflated.
        if (close_ad_view != null)
            close_ad_view.setOnClickListener(new CloseAdClickListener(this));

        mActivity.setFinishOnTouchOutside(true);

        bOnCreate = true;

        setContentView(R.layout.activity_main);

        rl_bottom = ((RelativeLayout) findViewById(R.id.rl_bottom));

        // A fresh start builds new fragments; after a restart the fragment manager hands back the
        // instances saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            // 首页分类
            mainCategoryFragment = new MainCategoryFragment();
            // 首页追剧
            mTVMainPageFragment = new TVMainPageFragment();

            mDiscoverMainFragment = new DiscoverMainFragment();

            mUserMeFragment = new UserMeFragment();
        } else {
            // The keys here must match the class-name keys written in onSaveInstanceState, or
            // getFragment finds nothing under them.
            mainCategoryFragment = (MainCategoryFragment) fragmentManager.getFragment(savedInstanceState, MainCategoryFragment.class.getName());
            mTVMainPageFragment = (TVMainPageFragment) fragmentManager.getFragment(savedInstanceState, TVMainPageFragment.class.getName());
            mDiscoverMainFragment = (DiscoverMainFragment) fragmentManager.getFragment(savedInstanceState, DiscoverMainFragment.class.getName());
            mUserMeFragment = (UserMeFragment) fragmentManager.getFragment(savedInstanceState, UserMeFragment.class.getName());
        }
        // Must come after setContentView, because initWidget looks up views from activity_main.
        init();
        // After a restore the selected tab is not re-applied here; setFragment runs only on a
        // fresh start.
        if (savedInstanceState == null) {
            setFragment(mRadioGroup.getCheckedRadioButtonId());
        }

    }

    @AfterPermissionGranted(permsRequestCode)
    public void requestPermissions() {
        boolean hasAllPermissions = true;
        String[] perms = mPermissionList;
        // Below API 23 there are no runtime permissions, so the flag stays true and nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                hasAllPermissions = hasAllPermissions && ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
            }
        }
        // One missing permission is enough to request the whole list again, granted ones included.
        if (!hasAllPermissions) {
            EasyPermissions.requestPermissions(this, "Permission  do  things", 200, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted and denied permissions go to the callbacks below; when all were granted the
        // @AfterPermissionGranted method of this request code runs again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public void updateApp() {
        // Tagged "versionView" so onDestroy can cancel the request if it is still pending.
        ApiRequest apiRequest = new ApiRequest(mActivity, ApiUrls.getVersionUrl(), null, new VersionSuccessListener(this, mActivity), new VersionErrorListener(this, mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(apiRequest, "versionView");
    }

    public void clickEvent(String targetUrl, String targetType, String title) {
        // ADView is bound only in the ad branch of onCreate, so this may be called only after that
        // inflate.
        ADView.setOnClickListener(new AdClickListener(this, targetType, targetUrl, title));
    }

    //获取虚拟按键的高度
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the system dimension by name in the "android" package rather than reading an
        // app resource.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // If the lookup fails, resourceId is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    //是否存在虚拟按键
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Returns true only when the device reports neither a hardware menu key nor a back key,
        // taking that as a sign of an on-screen navigation bar.
        return !hasPermanentMenuKey && !hasBackKey;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only fragments attached to the fragment manager can be put into the bundle, so each one
        // is checked first.
        if (mainCategoryFragment.isAdded()) {
            fragmentManager.putFragment(outState, MainCategoryFragment.class.getName(), mainCategoryFragment);
        }
        if (mTVMainPageFragment.isAdded()) {
            fragmentManager.putFragment(outState, TVMainPageFragment.class.getName(), mTVMainPageFragment);
        }
        if (mDiscoverMainFragment.isAdded()) {
            fragmentManager.putFragment(outState, DiscoverMainFragment.class.getName(), mDiscoverMainFragment);
        }

        if (mUserMeFragment.isAdded()) {
            fragmentManager.putFragment(outState, UserMeFragment.class.getName(), mUserMeFragment);
        }

    }

    private void init() {
        // Order matters: initDatas fills the page map that the adapter built in initWidget reads.
        initDatas();
        iniPush();
        initWidget();

    }

    private void initDatas() {

        // Page 0 is the TV page and page 1 the category page; setFragment maps the video button to
        // 0 and the news button to 1.
        mPageReferenceMap.put(0, mTVMainPageFragment);
        mPageReferenceMap.put(1, mainCategoryFragment);
        mPageReferenceMap.put(2, mDiscoverMainFragment);
        mPageReferenceMap.put(3, mUserMeFragment);

    }

    private void iniPush() {
        mPushAgent = PushAgent.getInstance(MainActivity.this);
        // 推送恢复
        if (AppConfig2.isPushEnabled()) {
            mPushAgent.enable(new PushEnableCallback(this));
        } else {
            mPushAgent.disable(new PushDisableCallback(this));
        }
    }

    private void initWidget() {

        textview_count_my = (ImageView) findViewById(R.id.textview_count_my);

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager_main);

        // The adapter is handed the page map, not a list, so the pager positions are the map keys
        // 0 to 3.
        mViewPagerAdapter = new MyViewPagerAdapter(this.fragmentManager, mPageReferenceMap);

        mViewPager.setAdapter(mViewPagerAdapter);

        // The limit of 5 is above the 4 pages, so every page stays alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(5);
        // Swiping is off, so pages change only through setFragment or direct setCurrentItem calls.
        mViewPager.setNoScroll(true);

        mRadioGroup = ((RadioGroup) findViewById(R.id.rg_tab_main));

        rbtn_news_selector = (ColorRadioButton) findViewById(R.id.rbtn_news_selector);
        rbtn_video_selector = (ColorRadioButton) findViewById(R.id.rbtn_video_selector);
        rbtn_series_selector = (ColorRadioButton) findViewById(R.id.rbtn_series_selector);
        rbtn_my_selector = (ColorRadioButton) findViewById(R.id.rbtn_my_selector);

        mRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        ibtn_guide_page = (ImageButton) findViewById(R.id.ibtn_guide_page);

    }

    /**
     * Selects the tab for a radio button id. It checks the matching button, moves the pager, sets
     * the guide overlay for the new page and then refreshes that page. Nothing happens while
     * mViewPager is still null. An id that matches no case leaves currentPage as it was, so the
     * pager stays on the old page.
     */
    final void setFragment(int rbtnId) {
        if (mViewPager != null) {
            switch (rbtnId) {
                case R.id.rbtn_video_selector:
                    rbtn_video_selector.setChecked(true);
                    currentPage = 0;
                    break;
                case R.id.rbtn_news_selector:
                    rbtn_news_selector.setChecked(true);
                    currentPage = 1;
                    break;
                case R.id.rbtn_series_selector:
                    rbtn_series_selector.setChecked(true);
                    currentPage = 2;
                    break;
                case R.id.rbtn_my_selector:
                    rbtn_my_selector.setChecked(true);
                    // The "my" tab is the only one that logs an analytics event when it is
                    // selected.
                    MobclickAgent.onEvent(mActivity, "EVT1006");
                    currentPage = 3;
                    break;
            }
            mViewPager.setCurrentItem(currentPage);
            // The guide overlay is chosen by the resolved page index, not by the button id.
            switch (currentPage) {
                case 1:
                    // 200dp of top padding pushes the news guide image down the screen before
                    // FIT_START aligns it to the top left.
                    int padding = (int) DisplayUtils.dip2px(this, 200);
                    if (AppConfig.isNewsGuideVisible()) {
                        ibtn_guide_page.setVisibility(View.VISIBLE);
                        ibtn_guide_page.setPadding(20, padding, 20, 40);
                        ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_START);
                        ibtn_guide_page.setImageResource(R.drawable.ic_guide_page_main_info);
                    } else {
                        ibtn_guide_page.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Page 2 falls through to default, so its guide button is hidden.
                    DisplayUtils.dip2px(this, 130);
                default:
                    ibtn_guide_page.setVisibility(View.GONE);
                    break;
                case 3:
                    if (AppConfig.isMeGuideVisible()) {
                        ibtn_guide_page.setVisibility(View.VISIBLE);
                        // Right padding is a fifth of the screen width; on a 1080 px wide screen
                        // that is 216 px.
                        ibtn_guide_page.setPadding(10, 10, CApplication.screenWidth / 5, 0);
                        ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_START);
                        ibtn_guide_page.setImageResource(R.drawable.new_guide_me);
                    } else {
                        ibtn_guide_page.setVisibility(View.GONE);
                    }
                    break;
            }
            // false tells page 1 that this refresh comes from a tab switch, not from onResume.
            refreshFragment(false);
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdSdkHolder.needsInit) {
            AdSdkHolder.needsInit = false;
            com.youdao.sdk.nativeads.NativeResponse modellingNativeAdsHelper = AdSdkHolder.nativeAdsHelper;
            modellingNativeAdsHelper.activity = this;
            modellingNativeAdsHelper.context = getApplicationContext();
            AdSdkHolder.nativeAdsHelper.handleClick(null);
        }
        super.onResume();
        MobclickAgent.onEvent(mActivity, "EVT1001");
        refreshFragment(true);
        // Unread messages are fetched only for a logged-in user with a non-empty user id.
        if (isLogin()) {
            if (!"".equals(UserSession.getInstance().userId)) {
                getNoReadMsgCount();
            }
        }
    }


    private void getNoReadMsgCount() {
        // Uses the same tag that onDestroy cancels; the count comes back through MsgCountListener.
        UserMsgTask task = new UserMsgTask(mActivity, mHandler, "VOLLEY_TAG_GET_USERS_MSG", new MsgCountListener(this), ApiParams.getUserMsgParams(UserSession.getInstance().userId));
        task.execute();
    }


    public void refreshFragment(boolean isOnResume) {
        // Every page but page 1 gets this message with what = 170 through its refreshUI.
        Message msg = Message.obtain();
        msg.what = 170;
        if (mViewPagerAdapter.getItem(currentPage) != null) {
            // Page 1 is not called directly; it is told through a MainEvent on the default
            // EventBus, which carries the isOnResume flag.
            switch (currentPage) {
                default:
                    ((BaseFragment) mViewPagerAdapter.getItem(currentPage)).refreshUI(msg);
                    break;
                case 1:
                    MainEvent event = new MainEvent(isOnResume);
                    EventBus.getDefault().post(event);
                    break;
            }

        }
    }

    public void onEventMainThread(LoginOrExitEvent event) {
        if (event.isLogin()) {
            MobclickAgent.onEvent(mActivity, "EVT1002");
        }
    }

    /**
     * The badge is shown only for a logged-in user with a positive notice count; logged out, it is
     * hidden whatever the count.
     */
    public void onEventMainThread(GetNewNoticeEvent event) {
        if (isLogin()) {
            if (event.getNoticeCount() > 0) {
                textview_count_my.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so the tab bar
                // does not shift.
                textview_count_my.setVisibility(View.INVISIBLE);
            }
        }else {
            textview_count_my.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (CApplication.getInstance().adCountDownTimer != null)
            CApplication.getInstance().adCountDownTimer.cancel();
        SdkManager.getInstance().releaseMemory();
        CApplication.getInstance().cancelAll("MainActivityvVOLLEY_TAG_MAIN_ONE");
        // Cancels any version check still pending from updateApp.
        CApplication.getInstance().cancelAll("versionView");
        CApplication.getInstance().cancelAll("VOLLEY_TAG_GET_USERS_MSG");
        // Clears the activity list kept by ActivityHelper, as the exit path in onKeyDown also
        // does.
        ActivityHelper.release();// clear activity list
    }

    public void onEventMainThread(MeijuTwoEvent event) {
        // Saved even when no guide is shown, because btnClickEvent later reads it.
        pageCurrentPage = event.getCurrentPage();
        // Checked in order: the choiceness guide for sub-page 1, then subscribe for sub-page 2,
        // then category for sub-page 0; the first match wins.
        if (AppConfig.hasPendingGuide() && pageCurrentPage == 1 && AppConfig2.isNewsGuideEnabled()) {
            ibtn_guide_page.setVisibility(View.VISIBLE);
            // Side padding is an eighth of the screen width, 135 px on a 1080 px screen, with 15
            // px of padding at the bottom.
            ibtn_guide_page.setPadding(CApplication.screenWidth / 8, 0,
                    CApplication.screenWidth / 8, 15);
            ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_END);
            ibtn_guide_page.setImageResource(R.drawable.new_guide_choiceness);
        } else if (AppConfig.isSubscribeGuideVisible() && pageCurrentPage == 2) {
            ibtn_guide_page.setVisibility(View.VISIBLE);
            ibtn_guide_page.setPadding(CApplication.screenWidth / 8, 0,
                    CApplication.screenWidth / 8, 0);
            ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_START);
            ibtn_guide_page.setImageResource(R.drawable.new_guide_subscribe);
        } else if (AppConfig.isCategoryGuideVisible() && pageCurrentPage == 0) {
            ibtn_guide_page.setVisibility(View.VISIBLE);
            ibtn_guide_page.setPadding(CApplication.screenWidth / 8,
                    (int) DisplayUtils.dip2px(mActivity, 50), 10, 0);
            ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_START);
            ibtn_guide_page.setImageResource(R.drawable.new_guide_category);
        } else {
            ibtn_guide_page.setVisibility(View.GONE);
        }

    }

    @Override
    public void btnClickEvent(View v) {
        // Only the guide button is handled here; every click, this one included, still reaches
        // super.btnClickEvent.
        switch (v.getId()) {
            case R.id.ibtn_guide_page:
                switch (currentPage) {
                    case 0:
                        v.setVisibility(View.GONE);
                        ibtn_guide_page.setVisibility(View.GONE);
                        // On tab 0 the guide dismissed depends on the sub-page last reported by
                        // MeijuTwoEvent.
                        switch (pageCurrentPage) {
                            case 0:
                                AppConfig.dismissCategoryGuide();
                                break;
                            case 1:
                                AppConfig.dismissNewsGuide();
                                break;
                            case 2:
                                AppConfig.dismissSubscribeGuide();
                                break;
                        }
                        break;
                    case 1:
                        AppConfig.dismissChoicenessGuide();
                        v.setVisibility(View.GONE);
                        break;
                    case 2:
                        v.setVisibility(View.GONE);
                        AppConfig.dismissSubscribeGuideAlt();
                        break;
                    case 3:
                        ibtn_guide_page.setVisibility(View.GONE);
                        AppConfig.dismissMeGuide();
                        break;
                }
                break;
        }
        super.btnClickEvent(v);
    }

    /**
     * 主菜单返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While a full-screen ad is active, back posts a MainFullBackEvent with full set to
            // false instead of counting toward the exit.
            if (CApplication.getInstance().isFullScreenAd) {
                MainFullBackEvent fullBackEvent = new MainFullBackEvent();
                fullBackEvent.setFull(false);
                EventBus.getDefault().post(fullBackEvent);
            } else {
                // Two back presses within 2000 ms exit; for example a press at 10000 ms with
                // exitTime 0 shows the toast, and a second at 11500 ms, 1500 ms later, exits.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(this, getString(R.string.main_exit_programm), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // Clears the activity list and pauses all downloads before System.exit(0) ends
                    // the process.
                    ActivityHelper.release();// 清空Activity列表
                    finish();
                    DownloadManager.getInstance().pauseAll();
                    System.exit(0);
                    handled = true;
                }
            }
        } else {
            // Keys other than a back press are left to the base class.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 处理分享回调结果 **/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only a return from the login screen with the success code switches to tab 0 and
        // refreshes the user center.
        if (requestCode == GO_LOGIN_REQUEST_CODE && resultCode == LOGIN_SUCCESS_RESULT_CODE) {
            currentPage = 0;
            ((RadioButton) mRadioGroup.getChildAt(currentPage)).setChecked(true);
            // Moves the pager directly, since the pager does not swipe and would otherwise stay on
            // the old page.
            mViewPager.setCurrentItem(currentPage);

            // Tells the user center through EventBus to reload now that login succeeded.
            EventBus.getDefault().post(new RefreshUserCenterEvent(true));
        }
    }

    /**
     * Full mode hides the bottom tab bar and blocks swiping. Leaving it shows the bar and keeps
     * swiping off, matching the non-swipe setting from initWidget.
     */
    public void onEventMainThread(MainFullEvent event) {
        // rl_bottom and mViewPager are bound only once onCreate has run setContentView and
        // initWidget; before that, the event changes nothing.
        if (rl_bottom != null) {
            if (event.isFull()) {
                rl_bottom.setVisibility(View.GONE);
                if (mViewPager != null) {
                    mViewPager.setNoScroll(true);
                }
            } else {
                rl_bottom.setVisibility(View.VISIBLE);
                if (mViewPager != null) {
                    mViewPager.setNoScroll(true);
                }
            }
        }
    }
}
