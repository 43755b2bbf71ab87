/*
 * Hosts a video detail screen made of two stacked fragments: a top fragment placed in flytTop and
 * a bottom fragment built from the launching intent's extras and placed in flytBottom.
 * goFullScreen and goSmallScreen hide or show the bottom fragment and resize the top frame, and
 * onBackPressed relies on the isOnFullscreen flag they set. A persisted guide step in AppConfig
 * picks which overlay image the guide view shows, and clicks on that view advance and save the
 * step. On destroy the activity restores the brightness mode it read at creation and clears
 * InputMethodManager's references to views of this activity.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.ListScrrollEvent;
import com.braneren.rrmj.society.eventbus.event.MinVideoGoneEvent;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.DisplayUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

public class VideoDetailActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private final String TAG = "VideoDetail";

    VideoDetailTopFragment topFragment;
    VideoDetailBottomFragment bottomFragment;
    public FrameLayout flytTop;
    public FrameLayout flytBottom;

    boolean isOnFullscreen = false;//是否处于全屏状态 true：为全屏状态 false：为非全屏状态

    boolean isLocked = false;//是否处于锁屏状态 true：为锁屏状态 false：为非锁屏状态
    private ImageButton ibtnBack;
    public ImageView ibtn_guide_page;
    long mVideoId;
    /**
     * Brightness mode read in onCreate and written back in onDestroy, so any mode change made
     * while this screen is open does not outlast it.
     */
    private int mBrightnessMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the setting is missing, automatic mode is assumed as the value to restore later.
        mBrightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_tv_detail);

        // Missing extras fall back to 0 for the video and album ids and false for autoplay; the
        // bottom fragment receives all three.
        mVideoId = getIntent().getLongExtra("key_long", 0);
        boolean autoPlay = getIntent().getBooleanExtra("key_boolean", false);
        long indexId = getIntent().getLongExtra("albumId", 0);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtn_guide_page = (ImageView) findViewById(R.id.ibtn_guide_page);
        ibtn_guide_page.bringToFront();
        flytTop = (FrameLayout) findViewById(R.id.flyt_top);
        flytBottom = (FrameLayout) findViewById(R.id.flyt_bottom);

        topFragment = new VideoDetailTopFragment();
        bottomFragment = VideoDetailBottomFragment.newInstance(mVideoId, autoPlay, indexId);
        // The top and bottom fragments are committed in two separate transactions; each replace
        // drops whatever fragment its container held before.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flyt_top, topFragment);
        transaction.commit();

        FragmentTransaction transactionBottom = getSupportFragmentManager().beginTransaction();
        transactionBottom.replace(R.id.flyt_bottom, bottomFragment);
        transactionBottom.commit();

        // Each guide step sets its own padding as fractions of screen size, with integer division.
        // On a 1080x1920 screen, step 0 gives side padding 1080*3/100 = 32 and bottom padding
        // 1920*1/10 = 192.
        if (AppConfig.getConfig().guideEnabled) {
            if(AppConfig.getConfig().guideStep == 0){
                int offsetY = (int) DisplayUtils.dip2px(this, 250);
                ibtn_guide_page.setVisibility(View.GONE);
                ibtn_guide_page.setPadding(CApplication.screenWidth * 3 / 100, offsetY,  CApplication.screenWidth * 3 / 100, CApplication.screenHeight *1 / 10);
                ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ibtn_guide_page.setImageResource(R.drawable.ic_guide_ugc_collect);
                EventBus.getDefault().post(new ListScrrollEvent());
            }else if (AppConfig.getConfig().guideStep == 1){
                ibtn_guide_page.setVisibility(View.GONE);
                ibtn_guide_page.setPadding(CApplication.screenWidth * 1 / 10, CApplication.screenHeight *10 / 100, CApplication.screenWidth * 6 / 100, CApplication.screenHeight *1 / 100);
                ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_END);
                ibtn_guide_page.setImageResource(R.drawable.ic_guide_ugc_dashang);
            }else if (AppConfig.getConfig().guideStep == 2){
                ibtn_guide_page.setVisibility(View.GONE);
                ibtn_guide_page.setPadding(CApplication.screenWidth * 1 / 10, CApplication.screenHeight *1 / 10, 0, CApplication.screenHeight *1 / 10);
                ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_END);
                ibtn_guide_page.setImageResource(R.drawable.ic_guide_ugc_share);
                EventBus.getDefault().post(new MinVideoGoneEvent());
            }else if (AppConfig.getConfig().guideStep == 3){
                ibtn_guide_page.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the system brightness mode read at creation when the activity is destroyed.
        try {
            // Writing system settings can throw SecurityException when the app lacks permission;
            // it is caught and printed so destruction still finishes.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mBrightnessMode);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Called after super.onDestroy so the input method manager drops any views still tied to
        // this activity.
        fixInputMethodManagerLeak(mActivity);
    }

    /**
     * Uses reflection to read three private fields of InputMethodManager by name. A field is set
     * to null only when it holds a View whose context is the given one. A null or non-View value
     * moves on to the next name. A View from another context stops the whole loop, so later names
     * are not checked.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // A field missing on a given platform version throws here; the catch below prints
                // it and the loop moves on to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Compared by identity, so a view created from a wrapper of this context is
                    // treated as belonging to another context and ends the loop.
                    if (v_get.getContext() == context) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before the getIntent calls below; otherwise autoPlay and indexId would be read
        // from the previous intent.
        setIntent(intent);
        mVideoId = intent.getLongExtra("key_long", 0);
        boolean autoPlay = getIntent().getBooleanExtra("key_boolean", false);
        long indexId = getIntent().getLongExtra("albumId", 0);
        // The top fragment is reused and told the new id, while the bottom fragment is rebuilt
        // from scratch with the new extras.
        topFragment.updateFragment(mVideoId);
        bottomFragment = null;
        bottomFragment = VideoDetailBottomFragment.newInstance(mVideoId, autoPlay, indexId);
        FragmentTransaction transactionBottom = getSupportFragmentManager().beginTransaction();
        transactionBottom.replace(R.id.flyt_bottom, bottomFragment);
        transactionBottom.commit();

    }

    @Override
    public void refreshUI(Message msg) {

    }


    @Override
    public void onBackPressed() {

        // In fullscreen the back key never finishes the activity: it goes to the top fragment when
        // unlocked and is ignored when locked.
        if (isOnFullscreen) {
            if (!isLocked) {
                topFragment.backClick();
            }

        } else {

            super.onBackPressed();
        }

    }


    /**
     * The top frame is resized only when the bottom fragment was actually visible, so calling this
     * twice changes nothing the second time; isOnFullscreen is set regardless.
     */
    public void goFullScreen() {
        isOnFullscreen = true;
        ibtnBack.setVisibility(View.GONE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (bottomFragment != null && !bottomFragment.isHidden()) {
            transaction.hide(bottomFragment).commit();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT height lets the top frame fill the space the hidden bottom fragment
            // left.
            flytTop.setLayoutParams(params);
        }
    }

    public void goSmallScreen() {
        isOnFullscreen = false;
        ibtnBack.setVisibility(View.VISIBLE);
        // Mirrors goFullScreen; it uses commitAllowingStateLoss so the show can still be committed
        // after the activity state has been saved.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (bottomFragment != null && bottomFragment.isHidden()) {
            transaction.show(bottomFragment).commitAllowingStateLoss();
            // WRAP_CONTENT restores the top frame to its content height so the bottom frame gets
            // the rest.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            flytTop.setLayoutParams(params);
        }
    }


    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_guide_page:
                // Each click on the guide view moves to the next step and saves it under
                // "user_ugc_event_number" before the new step's image is chosen below.
                int value = AppConfig.config.guideStep + 1;
                if(AppConfig.config.guideStep != value) {
                    AppConfig.config.guideStep = value;
                    AppConfig.config.saveInt("user_ugc_event_number", AppConfig.config.guideStep);
                }
                // The branches use the step value just saved. For example, going from step 1 to 2
                // shows the share image with left padding 3/10 of width and top padding 3/10 of
                // height, which is 324 and 576 on a 1080x1920 screen.
                if (AppConfig.getConfig().guideEnabled) {
                    if (AppConfig.getConfig().guideStep == 0) {
                        int offsetY = (int) DisplayUtils.dip2px(this, 120);
                        ibtn_guide_page.setVisibility(View.GONE);
                        ibtn_guide_page.setPadding(CApplication.screenWidth * 3 / 100, offsetY,  CApplication.screenWidth * 3 / 100, 0);
                        ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ibtn_guide_page.setImageResource(R.drawable.ic_guide_ugc_collect);
                    } else if (AppConfig.getConfig().guideStep == 1) {
                        ibtn_guide_page.setVisibility(View.GONE);
                        ibtn_guide_page.setPadding(CApplication.screenWidth * 1 / 10, CApplication.screenHeight * 10 / 100, CApplication.screenWidth * 6 / 100, CApplication.screenHeight * 1 / 100);
                        ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_END);
                        ibtn_guide_page.setImageResource(R.drawable.ic_guide_ugc_dashang);
                        // Only the move to step 1 posts ListScrrollEvent here, whereas onCreate
                        // posts it for step 0.
                        EventBus.getDefault().post(new ListScrrollEvent());
                    } else if (AppConfig.getConfig().guideStep == 2) {
                        ibtn_guide_page.setVisibility(View.GONE);
                        ibtn_guide_page.setPadding(CApplication.screenWidth * 3 / 10, CApplication.screenHeight * 3 / 10, 0, 0);
                        ibtn_guide_page.setScaleType(ImageView.ScaleType.FIT_END);
                        ibtn_guide_page.setImageResource(R.drawable.ic_guide_ugc_share);
                    } else if (AppConfig.getConfig().guideStep == 3) {
                        // Reaching step 3 hides the guide view and the clicked view, then calls
                        // AppConfig.hideGuide; steps above 3 match no branch and change nothing on
                        // screen.
                        ibtn_guide_page.setVisibility(View.GONE);
                        v.setVisibility(View.GONE);
                        AppConfig.hideGuide();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI, after the base class has seen it.
        final UMShareAPI umShareAPI =  UMShareAPI.get(VideoDetailActivity.this);
        umShareAPI.onActivityResult(requestCode, resultCode, data);//将结果转交友盟处理
    }

}
