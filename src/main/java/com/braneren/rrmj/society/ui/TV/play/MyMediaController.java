/*
 * Custom Vitamio MediaController that inflates its own control layout and forwards back, share,
 * upload, quality and episode taps to a ControllerListener. Touches go first to a GestureDetector:
 * horizontal drags show a seek preview, vertical drags in the right or left quarter of the screen
 * change music volume or window brightness, a double tap toggles playback, and a single tap
 * toggles the controls or closes open panels. A network snapshot taken while the view is inflated
 * decides which buttons are shown and whether mobile playback is paused. makeControllerView must
 * run before UiInit, closeTopView, reFreshCount or the listeners, because it assigns the views
 * they use.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.ChooseCountAdapter;
import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * @component 自定义MediaController 逻辑处理播放暂停 本地或在线播放(网络状态) 手势调节音量亮度
 * 
 */
public class MyMediaController extends MediaController {
	/**
	 * Log tag used when setNetWorkIcon logs the current network type.
	 */
	public static final String TAG = "MyMediaController";
	private Context context;
	private VideoView videoView;
	private Activity activity;
	private TVPlayParcel tvPlayParcel;
	/**
	 * Default display width, read once in the constructor and then used as the minimum height of
	 * the inflated controller view.
	 */
	private int controllerWidth = 0;
	private RelativeLayout rlTop;
	private View viewLock;
	private LinearLayout llCount;
	private ImageView ibtnLock;
	private RelativeLayout rlBottom;
	private ImageButton img_back;
	// 时间逻辑器
	private TextView textViewTime;
	// 网络逻辑器
	ConnectivityManager conMan;
	/**
	 * Snapshot taken once in makeControllerView; later button and icon decisions use this value,
	 * not the live network state.
	 */
	NetworkInfo networkInfo;
	private TextView btnShare;
	private TextView btnUpLoad, tvQuality;
	private TextView btnCount;
	private ImageView img_Battery; // 电池容量
	private ImageView img_Batterying; // 是否充电中...
	private ImageView img_Net;

	private LinearLayout llQuality;
	private TextView tvQualityLow, tvQualityHigh, tvQualitySuper, tvQualityReal;
	/**
	 * TURNOFF and HIDEFRAM are both 0, so after the picker is closed the next click on tvQuality
	 * opens it again: click gives TURNON (1) and shows it, click gives TURNOFF (0) and hides it,
	 * the next click sees 0 == HIDEFRAM and shows it.
	 */
	private int turnOfQuality = HIDEFRAM; // 标识
	/**
	 * Also used as the myHandler message code that hides the volume and brightness overlay.
	 */
	private static final int HIDEFRAM = 0;
	private static final int TURNON = 1;
	private static final int TURNOFF = 0;
	/**
	 * True while the player is locked; show() then keeps both bars hidden and shows only the lock
	 * button.
	 */
	private boolean turnOfLock = false;
	// 播放器上层音量亮度控制
	private View mVolumeBrightnessLayout;
	private ImageView mOperationBg;
	private TextView mOperationTv;

	private AudioManager mAudioManager;
	/**
	 * 最大声音
	 */
	private int mMaxVolume;
	/**
	 * 当前声音
	 */
	private int mVolume = -1;
	/**
	 * 当前亮度
	 */
	private float mBrightness = -1f;
	private static final int SHOW_PROGRESS = 2;
	private GestureDetector mGestureDetector;
	private ControllerListener listener;
	private GridView gdCount;
	/**
	 * Message code for myHandler that hides the quality picker and resets turnOfQuality.
	 */
	private static final int HIDEQUALITY = 1;
	/**
	 * Seek base captured in onDown; onSeekTo adds the drag amount to it and clamps the sum to
	 * 0..1000.
	 */
	private int progress;
	/**
	 * Set by the first horizontal seek step and cleared on ACTION_UP, so onStartSeekBar and
	 * onFinishSeekBar each run once per drag.
	 */
	private boolean progress_turn;
	/**
	 * Needed because onDown calls UiInit, which hides llCount before onSingleTapConfirmed runs;
	 * without this flag the tap could not tell that the panel had been open.
	 */
	private boolean countClosedOnDown;

	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Leaving the player is delegated entirely to the listener.
			listener.finishVideo();
		}
	};

	/**
	 * 点击视频画质切换
	 */
	private View.OnClickListener qualityListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// show(36000) keeps the controller up for 36 seconds so it does not auto-hide while
			// the picker is open.
			if (llQuality != null) {
				if (turnOfQuality == HIDEFRAM) {
					show(36000);
					llQuality.setVisibility(View.VISIBLE);

					turnOfQuality = TURNON;
				} else {
					llQuality.setVisibility(View.GONE);
					turnOfQuality = TURNOFF;
				}
			}
		}
	};

	/**
	 * 标清
	 */
	private View.OnClickListener qualityLowListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only notifies the listener; the label and highlight change when setTvQuality is
			// called.
			listener.qualityLow();
		}
	};
	/**
	 * 高清
	 */
	private View.OnClickListener qualityHighListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			listener.qualityHigh();
		}
	};
	/**
	 * 超清
	 */
	private View.OnClickListener qualitySuperListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			listener.qualitySuper();
		}
	};
	/**
	 * 原画
	 */
	private View.OnClickListener qualityRealListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			listener.qualityReal();
		}
	};

	/**
	 * 点击上传
	 */
	private View.OnClickListener upLoadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 视频上报
			ZhugeSDK.getInstance().track(getContext(), "视频上报");
			listener.upLoad();
		}
	};
	/**
	 * 点击分享
	 */
	private View.OnClickListener shareListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The analytics event is recorded before the share action is delegated.
			ZhugeSDK.getInstance().track(getContext(), "视频分享点击");

			listener.share();
		}
	};
	// //播放器锁
	private View.OnClickListener lockListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Locking hides both bars and shows viewLock, whose touch listener consumes every
			// touch landing on it. Unlocking goes through UiInit, which also closes the episode
			// and quality panels.
			if (!turnOfLock) {// 未锁定,锁定屏幕,
				rlTop.setVisibility(View.GONE);
				rlBottom.setVisibility(View.GONE);
				viewLock.setVisibility(View.VISIBLE);
				turnOfLock = true;
				ibtnLock.setImageResource(R.drawable.suo_h);
			} else {// 锁定中,解锁屏幕
				UiInit();
				viewLock.setVisibility(View.GONE);
				turnOfLock = false;
				ibtnLock.setImageResource(R.drawable.kai_n);
			}

		}

	};

	/**
	 * 描述：点击选集
	 */
	private View.OnClickListener countListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ZhugeSDK.getInstance().track(getContext(), "进入播放器点击选集");
			// Only opens the panel; closing happens through a tap, via onDown and
			// onSingleTapConfirmed.
			if (llCount.getVisibility() == View.GONE) {
				show(36000);
				rlTop.setVisibility(View.GONE);
				rlBottom.setVisibility(View.GONE);
				llQuality.setVisibility(View.GONE);
				// Translates by minus the panel width, and onAnimationEnd then shifts its layout
				// left by the same amount. For example, width 300 and left 1600 give a new left of
				// 1300. Closing later uses plus the width.
				slideview(0, -llCount.getWidth());
				llCount.setVisibility(View.VISIBLE);
			}
		}
	};


	/**
	 * Runs on the Looper of the thread that builds the controller. HIDEFRAM hides the gesture
	 * overlay and HIDEQUALITY hides the quality picker.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HIDEFRAM:
					mVolumeBrightnessLayout.setVisibility(View.GONE);
					mOperationTv.setVisibility(View.GONE);
					break;
				case HIDEQUALITY:
					if (llQuality != null) {
						llQuality.setVisibility(View.GONE);
					}
					turnOfQuality = HIDEFRAM;
					break;
			}
		}
	};

	/**
	 * Reads the display width and builds the gesture detector up front; all view lookups are left
	 * to makeControllerView.
	 */
	public MyMediaController(Context context, VideoView videoView, Activity activity, TVPlayParcel tvPlayParcel, ControllerListener listener) {
		super(context);
		this.context = context;
		this.videoView = videoView;
		this.activity = activity;
		this.tvPlayParcel = tvPlayParcel;
		this.listener = listener;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		controllerWidth = wm.getDefaultDisplay().getWidth();
		mGestureDetector = new GestureDetector(context, new MyGestureListener());
	}

	@Override
	protected View makeControllerView() {
		// The layout is resolved by name at runtime and inflated into this controller. Because a
		// root is given and attached, the returned v is this controller itself.
		View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getResources().getIdentifier("mymediacontroller", "layout", getContext().getPackageName()), this);
		v.setMinimumHeight(controllerWidth);
		conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = conMan.getActiveNetworkInfo();
		// 上顶
		rlTop = (RelativeLayout) v.findViewById(R.id.mediacontroller_rl_top);
		img_back = (ImageButton) v.findViewById(R.id.mediacontroller_top_back);
		img_Battery = (ImageView) v.findViewById(R.id.mediacontroller_imgBattery);
		img_Batterying = (ImageView) v.findViewById(R.id.mediacontroller_imgBatterying);
		img_Net = (ImageView) v.findViewById(R.id.mediacontroller_imgNet);
		img_back.setOnClickListener(backListener);
		textViewTime = (TextView) v.findViewById(R.id.mediacontroller_time);
		// Formats the clock in 12-hour form; setTime appends AM or PM.
		setTime(new SimpleDateFormat("hh:mm").format(new Date()));
		// 根据当前网络状态更换图标
		setNetWorkIcon();
		// 网络正常播放器右边按钮显示
		btnShare = (TextView) v.findViewById(R.id.mediacontroller_btn_share);
		btnShare.setOnClickListener(shareListener);

		btnUpLoad = (TextView) v.findViewById(R.id.mediacontroller_btn_upload);
		btnUpLoad.setOnClickListener(upLoadListener);

		btnCount = (TextView) v.findViewById(R.id.mediacontroller_btn_count);
		btnCount.setOnClickListener(countListener);
		// 播放器右边按钮判断是否显示
		if (networkInfo != null) {
			// When getFrom() is 0 and the active network is mobile, only the episode button is
			// hidden.
			if (tvPlayParcel.getFrom()==0 && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				btnCount.setVisibility(View.GONE);
			}
		} else {
			//无网络情况下
			btnShare.setVisibility(View.GONE);
			btnUpLoad.setVisibility(View.GONE);
			btnCount.setVisibility(View.GONE);
		}

		// 播放器上层音量亮度控制
		mVolumeBrightnessLayout = (RelativeLayout) v.findViewById(R.id.mediacontroller_operation_volume_brightness);
		mOperationBg = (ImageView) v.findViewById(R.id.mediacontroller_operation_bg);
		mOperationTv = (TextView) v.findViewById(R.id.mediacontroller_operation_tv);
		mOperationTv.setVisibility(View.GONE);
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The stream maximum scales the vertical drag fraction in onVolumeSlide.
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// 像素切换
		llQuality = (LinearLayout) v.findViewById(R.id.mediacontroller_ll_quality);
		tvQuality = (TextView) v.findViewById(R.id.mediacontroller_video_from);
		tvQuality.setOnClickListener(qualityListener);
		rlBottom = (RelativeLayout) v.findViewById(R.id.mediacontroller_rl_bottom);
		tvQualityLow = (TextView) v.findViewById(R.id.mediacontroller_tv_quality_normal);
		tvQualityLow.setOnClickListener(qualityLowListener);
		tvQualityHigh = (TextView) v.findViewById(R.id.mediacontroller_tv__quality_high);
		tvQualityHigh.setOnClickListener(qualityHighListener);
		tvQualitySuper = (TextView) v.findViewById(R.id.mediacontroller_tv_quality_super);
		tvQualitySuper.setOnClickListener(qualitySuperListener);
		tvQualityReal = (TextView) v.findViewById(R.id.mediacontroller_tv_quality_real);
		tvQualityReal.setOnClickListener(qualityRealListener);

		// Each quality button is shown only if its key is in the quality array, and the label is
		// then set from the current quality. With a null or empty array every option is hidden and
		// the label is not set.
		if(tvPlayParcel.getCurrentM3u8Parcel().getQualityArr()!=null&&tvPlayParcel.getCurrentM3u8Parcel().getQualityArr().length>0){
			tvQualityLow.setVisibility(Arrays.asList(tvPlayParcel.getCurrentM3u8Parcel().getQualityArr()).contains("low")?View.VISIBLE:View.GONE);
			tvQualityHigh.setVisibility(Arrays.asList(tvPlayParcel.getCurrentM3u8Parcel().getQualityArr()).contains("high")?View.VISIBLE:View.GONE);
			tvQualitySuper.setVisibility(Arrays.asList(tvPlayParcel.getCurrentM3u8Parcel().getQualityArr()).contains("super")?View.VISIBLE:View.GONE);
			tvQualityReal.setVisibility(Arrays.asList(tvPlayParcel.getCurrentM3u8Parcel().getQualityArr()).contains("yuanhua")?View.VISIBLE:View.GONE);
			setTvQuality(tvPlayParcel.getCurrentM3u8Parcel().getCurrentQuality());
		}else{
			tvQualityLow.setVisibility(View.GONE);
			tvQualityHigh.setVisibility(View.GONE);
			tvQualitySuper.setVisibility(View.GONE);
			tvQualityReal.setVisibility(View.GONE);

		}
		// INVISIBLE keeps the quality label's layout space while hiding it.
		if(tvPlayParcel.getFrom()==0){
			llQuality.setVisibility(View.GONE);
			tvQuality.setVisibility(View.INVISIBLE);
		}
		// 选集
		llCount = (LinearLayout) v.findViewById(R.id.mediacontroller_ll_count);
		// This looks up through the controller instead of v, which works because v is the
		// controller.
		gdCount = (GridView) findViewById(R.id.mediacontroller_gv_chooseCount);
		if (tvPlayParcel.getEpisodeList() != null&&tvPlayParcel.getEpisodeList().size()>0) {
			// The grid gets an adapter only when episodes exist; reFreshCount depends on that.
			gdCount.setAdapter(new ChooseCountAdapter(context, tvPlayParcel.getEpisodeList(), listener, tvPlayParcel.getEpisode()));//从当前篇开始
		}


		// 锁定键设置监听器
		viewLock = v.findViewById(R.id.mediacontroller_view_lock);
		ibtnLock = (ImageView) v.findViewById(R.id.mediacontroller_ibtn_lock);
		// Returning true consumes touches on the lock overlay, so they never reach this
		// controller's onTouchEvent or its gesture detector.
		viewLock.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
		ibtnLock.setOnClickListener(lockListener);
		return v;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes every key event, so none reaches child views or the base controller's key
		// handling.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onSingleTapUp returns false, so the ACTION_UP of a plain tap, like the up after a
		// scroll, falls into the else branch that ends the gesture.
		boolean ret = false;
		if (mGestureDetector.onTouchEvent(event)){
			ret = true;
		}else {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
					endGesture();
					if (progress_turn) {
						onFinishSeekBar();
						progress_turn = false;
					}
					break;
			}
			ret = super.onTouchEvent(event);
		}
		return ret;
	}

	/** 手势结束 */
	private void endGesture() {
		// Resetting to -1 makes the next volume or brightness slide read fresh base values. The
		// overlay is hidden through the handler after 1 ms.
		mVolume = -1;
		mBrightness = -1f;
		myHandler.removeMessages(HIDEFRAM);
		myHandler.sendEmptyMessageDelayed(HIDEFRAM, 1L);
	}

	/**
	 * 滑动改变播放进度
	 * 
	 * @param percent
	 */
	private void onSeekTo(float percent) {
		// percent is a horizontal pixel distance already divided in onScroll, measured from the
		// down event, so change is the total offset and not a per-event step. For example, a 400
		// px drag to the right gives 400 / 50 = 8, and progress 500 shows 508. A change of 0 shows
		// the left icon.
		if (!progress_turn) {
			onStartSeekBar();
			progress_turn = true;
		}
		int change = (int) percent;
		if (change > 0) {
			mOperationBg.setImageResource(R.drawable.right);
		} else {
			mOperationBg.setImageResource(R.drawable.left);
		}
		mOperationTv.setVisibility(View.VISIBLE);
		mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
		if ((progress + change) > 0) {
			if ((progress + change) < 1000) {
				mOperationTv.setText(setSeekBarChange((progress + change)) + "/" + StringUtils.generateTime(videoView.getDuration()));
			} else {
				mOperationTv.setText(setSeekBarChange(1000) + "/" + StringUtils.generateTime(videoView.getDuration()));

			}
		} else {
			mOperationTv.setText(setSeekBarChange(0) + "/" + StringUtils.generateTime(videoView.getDuration()));
		}
	}

	/**
	 * 滑动改变声音大小
	 * 
	 * @param percent
	 */
	private void onVolumeSlide(float percent) {
		// The first call of a gesture captures the current stream volume as the base. Later calls
		// add the drag fraction of screen height, times the maximum, to that same base.
		if (mVolume == -1) {
			mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mVolume < 0)
				mVolume = 0;
			mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
			mOperationTv.setVisibility(View.VISIBLE);
		}

		// Example: maximum 15, base 6, and an upward drag of 40% of the height give 0.4 × 15 + 6 =
		// 12. That is under the maximum, shows volmn_100 because it is at least 10, and shows 12 /
		// 15 = 80%.
		int index = (int) (percent * mMaxVolume) + mVolume;
		if (index > mMaxVolume)
			index = mMaxVolume;
		else if (index < 0)
			index = 0;

		// These thresholds compare the raw stream index, not a percentage, so the icon bands
		// depend on the device's maximum.
		if (index >= 10) {
			mOperationBg.setImageResource(R.drawable.volmn_100);
		} else if (index >= 5 && index < 10) {
			mOperationBg.setImageResource(R.drawable.volmn_60);
		} else if (index > 0 && index < 5) {
			mOperationBg.setImageResource(R.drawable.volmn_30);
		} else if (index == 0) {
			mOperationBg.setImageResource(R.drawable.volmn_no);
		}
		mOperationTv.setText((int) (index / (double) mMaxVolume * 100) + "%");

		// A flags value of 0 changes the volume without showing the system volume UI.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
	}

	/**
	 * 滑动改变亮度大小
	 * 
	 * @param percent
	 */
	private void onBrightnessSlide(float percent) {
		// A negative window brightness means no override is set, and a value at or below 0 is
		// replaced by 0.5 as the starting point for the slide.
		if (mBrightness < 0) {
			mBrightness = activity.getWindow().getAttributes().screenBrightness;
			if (mBrightness <= 0.00f)
				mBrightness = 0.50f;
			if (mBrightness < 0.01f)
				mBrightness = 0.01f;

			mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
			mOperationTv.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
		// Example: base 0.5 and an upward drag of 25% of the height give 0.75, which shows 75% and
		// the light_80 icon. Results are clamped to 0.01..1.0.
		lpa.screenBrightness = mBrightness + percent;
		if (lpa.screenBrightness > 1.0f)
			lpa.screenBrightness = 1.0f;
		else if (lpa.screenBrightness < 0.01f)
			lpa.screenBrightness = 0.01f;
		activity.getWindow().setAttributes(lpa);

		mOperationTv.setText((int) (lpa.screenBrightness * 100) + "%");
		// Below 10% no branch matches, so the icon keeps whatever image it last had.
		if (lpa.screenBrightness * 100 >= 90) {
			mOperationBg.setImageResource(R.drawable.light_100);
		} else if (lpa.screenBrightness * 100 >= 80 && lpa.screenBrightness * 100 < 90) {
			mOperationBg.setImageResource(R.drawable.light_90);
		} else if (lpa.screenBrightness * 100 >= 70 && lpa.screenBrightness * 100 < 80) {
			mOperationBg.setImageResource(R.drawable.light_80);
		} else if (lpa.screenBrightness * 100 >= 60 && lpa.screenBrightness * 100 < 70) {
			mOperationBg.setImageResource(R.drawable.light_70);
		} else if (lpa.screenBrightness * 100 >= 50 && lpa.screenBrightness * 100 < 60) {
			mOperationBg.setImageResource(R.drawable.light_60);
		} else if (lpa.screenBrightness * 100 >= 40 && lpa.screenBrightness * 100 < 50) {
			mOperationBg.setImageResource(R.drawable.light_50);
		} else if (lpa.screenBrightness * 100 >= 30 && lpa.screenBrightness * 100 < 40) {
			mOperationBg.setImageResource(R.drawable.light_40);
		} else if (lpa.screenBrightness * 100 >= 20 && lpa.screenBrightness * 100 < 30) {
			mOperationBg.setImageResource(R.drawable.light_30);
		} else if (lpa.screenBrightness * 100 >= 10 && lpa.screenBrightness * 100 < 20) {
			mOperationBg.setImageResource(R.drawable.light_20);
		}
	}

	/**
	 * Translates taps and drags on the controller into playback, panel, volume and brightness
	 * actions.
	 */
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// If a panel is open, or the episode panel was open at touch-down, the tap only closes
			// panels and slides the episode panel back by its width. Otherwise it toggles the
			// controls.
			if (countClosedOnDown || llCount.getVisibility() == View.VISIBLE || llQuality.getVisibility() == View.VISIBLE) {
				if (countClosedOnDown || llCount.getVisibility() == View.VISIBLE) {
					slideview(0, llCount.getWidth());
				}
				UiInit();
			} else {
				toggleMediaControlsVisiblity();
			}
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Recorded before UiInit hides the panel, so onSingleTapConfirmed still knows to slide
			// it back.
			countClosedOnDown = llCount.getVisibility() == View.VISIBLE;
			if (llCount.getVisibility() == View.VISIBLE) {
				UiInit();
			}

			// Returning true from onDown is what lets the detector go on to report scrolls and
			// taps for this gesture.
			progress = getProgress();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			float mOldX = e1.getX(), mOldY = e1.getY();
			int y = (int) e2.getRawY();
			int x = (int) e2.getRawX();
			Display disp = activity.getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();

			// The dominant axis picks the action. A horizontal move counts only beyond 50 px and
			// under 80% of the window width; distances of 1000 px or more use the coarser divisor
			// 20.
			if (Math.abs(x - mOldX) > Math.abs(y - mOldY)) {
				if (Math.abs(x - mOldX) > 50 && Math.abs(x - mOldX) < windowWidth * 0.8) {
					if (Math.abs(x - mOldX) < 1000) {
						onSeekTo(((x - mOldX)) / 50);
					} else {
						onSeekTo(((x - mOldX)) / 20);

					}
				}
			} else {
				// mOldY - y is positive for an upward drag. Only the outer quarters react: on a
				// 1920 px wide window, volume needs a start x above 1440 and brightness one below
				// 480, and the middle half does nothing.
				if (mOldX > windowWidth * 3.0 / 4.0) {// 右边滑动
					onVolumeSlide((mOldY - y) / windowHeight);
				} else if (mOldX < windowWidth * 1.0 / 4.0) {// 左边滑动
					onBrightnessSlide((mOldY - y) / windowHeight);
				}
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Consumes the double tap so it toggles playback without also toggling the controls.
			playOrPause();
			return true;
		}
	}

	/**
	 * 时间更新
	 * 
	 * @param time
	 */
	public void setTime(String time) {
		// Returns silently before the view is inflated.
		if (textViewTime != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			// The suffix comes from the current 24-hour clock, not from the argument. Hours 12–23
			// give PM and 00–11 give AM.
			int i = Integer.valueOf(sdf.format(new Date()).substring(0, 2));
			if (i >= 12) {
				time = time + " PM";
			} else {
				time = time + " AM";
			}
			textViewTime.setText(time);
		}
	}

	/**
	 * 电量显示
	 * 
	 * @param stringBattery
	 */

	public void setBattery(String stringBattery) {
		// Integer.valueOf throws NumberFormatException on non-numeric input. Bands are under 30,
		// 30–59, 60–89 and 90 or more; for example, 45 shows ic_battery_30.
		if (textViewTime != null&&img_Battery!=null) {
			int battery = Integer.valueOf(stringBattery);
			if (battery < 30) {
				img_Battery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery));
			}
			if (battery < 60 && battery >= 30) {
				img_Battery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_30));
			}
			if (battery < 90 && battery >= 60) {
				img_Battery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_60));
			}
			if (battery >= 90) {
				img_Battery.setImageDrawable(getResources().getDrawable(R.drawable.ic_battery_100));
			}
		}

	}

	/**
	 * 充电中...
	 * 
	 * @param ing
	 */
	public void setBatterying(boolean ing) {
		// Does nothing until the layout has been inflated.
		if (img_Batterying != null) {
			img_Batterying.setVisibility(ing ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 屏幕点击播放器界面是否关闭
	 */
	private void toggleMediaControlsVisiblity() {
		// Picks hide or show from isShowing, so both overrides below run on a tap.
		if (isShowing()) {
			hide();
		} else {
			show();
		}
	}

	/** 播放暂停 */
	public void playOrPause() {
		// Toggles by the current state, so a caller expecting only a resume also pauses a playing
		// video.
		if (videoView != null) {
			if (videoView.isPlaying()) {
				videoView.pause();
			} else {
				videoView.start();
			}
		}
	}

	/**
	 * Callbacks for every user action the controller cannot handle itself; the episode adapter
	 * also receives this listener.
	 */
	public interface ControllerListener {
		void finishVideo();

		void share();

		void upLoad();

		void qualityLow(); // 标清

		void qualityHigh(); // 高清

		void qualitySuper(); // 超清

		void qualityReal(); // 原画

		void count(int position);
	}

	@Override
	public void hide() {

		// The llQuality null check skips panel cleanup before inflation. Closing an open episode
		// panel goes through UiInit, which also sets both bars visible before super.hide hides the
		// controller.
		if (llQuality != null) {
			llQuality.setVisibility(View.GONE);
			turnOfQuality=HIDEFRAM;
			if(llCount.getVisibility()==View.VISIBLE){
				UiInit();
			}
		}
		super.hide();
	}

	@Override
	public void show() {
		// super.show runs first and the bar visibility is applied afterwards; in the locked state
		// only the lock button stays visible.
		super.show();
		if (!turnOfLock) {
			UiInit();

		} else {
			rlTop.setVisibility(View.GONE);
			rlBottom.setVisibility(View.GONE);
			ibtnLock.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据视频分辨率设置文字
	 * 
	 * @param qualityValue
	 */

	public void setTvQuality(String qualityValue) {
		// Switching on a null String throws NullPointerException, and an unknown value leaves the
		// label unchanged. The white highlight is applied only if the matching option button is
		// visible.
		if (tvQuality != null) {
			switch (qualityValue) {
			case "low":
				tvQuality.setText("标清");
				if (tvQualityLow != null && tvQualityLow.getVisibility() == View.VISIBLE) {
					tvQualityLow.setTextColor(context.getResources().getColor(R.color.color_white));
					tvQualityHigh.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualitySuper.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualityReal.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
				}
				break;

			case "high":
				tvQuality.setText("高清");
				if (tvQualityHigh != null && tvQualityHigh.getVisibility() == View.VISIBLE) {
					tvQualityLow.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualityHigh.setTextColor(context.getResources().getColor(R.color.color_white));
					tvQualitySuper.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualityReal.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
				}
				break;

			case "super":
				tvQuality.setText("超清");
				if (tvQualitySuper != null && tvQualitySuper.getVisibility() == View.VISIBLE) {
					tvQualityLow.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualityHigh.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualitySuper.setTextColor(context.getResources().getColor(R.color.color_white));
					tvQualityReal.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
				}
				break;

			case "yuanhua":
				tvQuality.setText("原画");
				if (tvQualityReal != null && tvQualityReal.getVisibility() == View.VISIBLE) {
					tvQualityLow.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualityHigh.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualitySuper.setTextColor(context.getResources().getColor(R.color.color_ff_99_99_99));
					tvQualityReal.setTextColor(context.getResources().getColor(R.color.color_white));
				}
				break;
			}

		}

	}

	/**
	 * Closes both panels and shows both bars; it needs makeControllerView to have run.
	 */
	public void UiInit() {
		llCount.setVisibility(View.GONE);
		llQuality.setVisibility(View.GONE);
		rlTop.setVisibility(View.VISIBLE);
		rlBottom.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides both bars without touching the panels or the lock state.
	 */
	public void closeTopView() {
		rlTop.setVisibility(View.GONE);
		rlBottom.setVisibility(View.GONE);
	}



	/**
	 * 刷新选集按钮
	 */
	public void reFreshCount() {
		// When no adapter was set because the episode list was empty, getAdapter is null,
		// instanceof fails and nothing happens.
		if (gdCount.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) gdCount.getAdapter()).notifyDataSetChanged();
		}
	}

	public void slideview(final float startX, final float endX) {
		// The animation only moves how the panel is drawn, so onAnimationEnd clears it and re-lays
		// out the panel at the shifted position to keep it there.
		TranslateAnimation animation = new TranslateAnimation(startX, endX, 0.0f, 0.0f);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(500);
		animation.setStartOffset(0);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The new left equals the old left plus the animated distance (endX - startX).
				int left = llCount.getLeft() + (int) (endX - startX);
				int top = llCount.getTop();
				int width = llCount.getWidth();
				int height = llCount.getHeight();
				llCount.clearAnimation();
				llCount.layout(left, top, left + width, top + height);
			}
		});
		llCount.startAnimation(animation);
	}

	/**
	 * Returns "WIFI", "2G", "3G", "4G", "no" when no network is available, or "unknown" for
	 * unlisted mobile subtypes and other connection types.
	 */
	public static String getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		String netWorkType = "unknown";
		if (info != null && info.isAvailable()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				netWorkType = "WIFI";
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = info.getSubtype();
				switch (subType) {

				// 2G
				case TelephonyManager.NETWORK_TYPE_CDMA: // 电信的2G
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					netWorkType = "2G";
					break;
				// 3G
				case TelephonyManager.NETWORK_TYPE_EHRPD: // 电信的3G
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
					netWorkType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					netWorkType = "4G";
					break;
				// 未知
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				default:
					netWorkType = "unknown";
					break;
				}
			}
		} else {
			netWorkType = "no";
		}
		return netWorkType;
	}

	/**
	 * 根据当前的网络状态设置网络图标
	 */
	public void setNetWorkIcon() {
		// Uses the networkInfo snapshot. On mobile it pauses playback and shows the 4G icon only
		// for "4G", otherwise the 3G icon. When getFrom() is 1 it also asks the user: confirm
		// dismisses the dialog and toggles playback, and cancel finishes the activity.
		if (img_Net != null) {
			if (networkInfo == null) {
				img_Net.setImageResource(R.drawable.nonetwork);

			} else {
				Log.i(TAG, "当前网络状态" + getNetType(activity));
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					img_Net.setImageResource(R.drawable.wifi);

				} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && videoView != null) {
					if (videoView.isPlaying()) {
						videoView.pause();
					}
					if(getNetType(activity).equals("4G")){
						img_Net.setImageResource(R.drawable.ic_4g);

					}else{
						img_Net.setImageResource(R.drawable.ic_3g);
					}
					if (tvPlayParcel.getFrom() == 1) {
						final MaterialDialog mMaterialDialog = new MaterialDialog(context);
						mMaterialDialog.setTitle(getResources().getString(R.string.title_tv_play_network));
						mMaterialDialog.setMessage(getResources().getString(R.string.msg_tv_play_network));
						mMaterialDialog.setPositiveButton(getResources().getString(R.string.me_btn_ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mMaterialDialog.dismiss();
								playOrPause();

							}
						});
						mMaterialDialog.setNegativeButton(getResources().getString(R.string.more_logout_alert_canel), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mMaterialDialog.dismiss();
								activity.finish();
							}
						});
						mMaterialDialog.show();
					}

				}

			}
		}
	}

}
