/*
 * Holds the state for the native episode player screen and turns handler messages into UI updates.
 * onCreate only hands off to BaseActivity. refreshUI reacts to two message codes: one ends the
 * loading state and one forwards a battery reading to the media controller. The other fields hold
 * playback, ad, share and danmaku state.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranero.sspsdk.ads.SdkInterstitialNativeAd;
import com.qq.e.ads.nativ.NativeAD;
import com.miteto.proto.domain.AppPage;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.YouDaoNative;
import com.braneren.rrmj.society.mvp.presenter.SharePresenter2;
import com.braneren.rrmj.society.parcel.EpisodeBriefParcel;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.view.GoogleInterstitialAd;

import java.lang.ref.WeakReference;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

public class TVPlayActivity extends BaseActivity {
    private static final String TAG = "TVPlayActivity";
    /**
     * Message code 0 for refreshUI; it carries no payload and only leads to showProgress(false).
     */
    private static final int TVPLAT_READY = 0;
    /**
     * Source flags for a video: 0 for local and 1 for network. The field from starts at 0, so it
     * begins equal to VIDEO_FROM_LOACL.
     */
    public static final int VIDEO_FROM_LOACL = 0;
    public static final int VIDEO_FROM_NETWORK = 1;

    public static final int REQ_CODE_GET_PPTV_URL_2 = 2;
    public static final int RES_CODE_GET_PPTV_URL = 1;

    public static final int TV_PALY_SHARE_QQ = 0;
    public static final int TV_PALY_SHARE_SINA = 1;
    public static final int TV_PALY_SHARE_WECHAT = 2;
    public static final int TV_PALY_SHARE_FRIEND = 3;
    public static final int TV_PALY_SHARE_COPY = 4;
    public static final int TV_PALY_SHARE_QQFRIEND = 5;


    public int turnOfQuality = 1;


    private static final String VOLLEY_TAG_TVPLAY_UPLOAD = "TVPLAYACTIVITY_VOLLEY_TAG_TVPLAY_UPLOAD";
    private static final String VOLLEY_TAG_TVPLAY_QUALITY = "TVPLAYACTIVITY_VOLLEY_TAG_TVPLAY_QUALITY";
    /**
     * refreshUI message code 1, whose msg.obj is turned into text for the controller's battery
     * display. TURNON also has the value 1, so a message whose what is TURNON is handled as a
     * battery change.
     */
    private static final int BATTERYCHANGE = 1;
    private static final int TURNON = 1;
    private static final int TURNOFF = 0;

    private boolean turnOfCompleted = false;
    private boolean isFinish = false;
    private boolean turnOfPause = true;
    private List<EpisodeBriefParcel> mPlayList;


    /**
     * Only weakly held, so get() returns null once nothing else references the Runnable, and any
     * caller must check for that.
     */
    private WeakReference<Runnable> updateTimeRunnable;


    //暂时无用
    private String fileName = "";
    private String path = "";

    private String isHight = "";
    private String isDistinct = "";
    private String isSelect = "";
    private String isShare = "";

    boolean isfirst = true;
    private int from = 0;
    private boolean isFirstIn = true;
    private boolean tvResouceIsFromLocal = false;
    private long startTime = 0;
    private long totalTime = 0;
    private AppPage.RRAppPage.Builder appPageBuilder;
    private SdkInterstitialNativeAd splashAd;
    public NetChangeController mTvDetailPlayNetChangeController;
    private SharePresenter2 sharePresenter;
    private DanmakuController mDanmuControl;
    private TextView show_generalize;
    private Bitmap bit;
    private long seasonID;
    private ImageView imageView;
    private ImageView firstView;
    private TvPlayParcelUpdate tvPlayParcelUpdate;
    private GoogleInterstitialAd interstitialADGoogle;
    private RelativeLayout youDaoView;
    private TextView youDaoViewClose;
    private TextView youDaoTitle;
    private YouDaoNative youdaoNative;
    private NativeResponse nativeResponse;
    NativeAD nativeAD;
    /**
     * Built once when the activity object is created, by appending "/Download/HDTV01.mp4" to the
     * external storage root. With a root of /sdcard this gives /sdcard/Download/HDTV01.mp4.
     */
    String path1 = Environment.getExternalStorageDirectory() + "/Download/HDTV01.mp4";
    private MediaControllerView myMediaController;
    private IDanmakuView mDanmakuView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets no layout and reads no intent data here; any setup beyond BaseActivity's happens
        // elsewhere.
        super.onCreate(savedInstanceState);
    }


    /**
     * Unknown codes are ignored. A BATTERYCHANGE sender must attach a non-null obj, or this
     * throws NullPointerException; the update is skipped while myMediaController is unassigned.
     */
    @Override
    public void refreshUI(Message msg) {

        switch (msg.what) {
            case TVPLAT_READY:
                // Code 0 reads neither obj nor arg fields.
                showProgress(false);
                break;

            case BATTERYCHANGE:
                if (myMediaController != null) {
                    myMediaController.setBattery(msg.obj.toString());
                }
                break;


            default:
                break;
        }
    }


}
