/*
 * Base for the app's activities. onCreate hides the action bar, records the entry time, creates a
 * weakly held message handler, registers with EventBus and its own touch dispatch list, restores
 * saved global API and screen values, starts the push agent and builds the progress dialog.
 * Lifecycle hooks report page starts and ends to analytics, pause and resume Glide, and detect a
 * return from the background so they can report an event and possibly show a hot-start splash ad.
 * The remaining methods are helpers shared by subclasses: header views, a progress dialog driven
 * by handler messages, forwarding of button clicks and activity results to visible fragments, and
 * keyboard and system bar control.
 */
package com.braneren.rrmj.society.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranero.sspsdk.ads.SdkSplashAd;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.NullEvent;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.SdkUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity的基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityCallback {

	/**
	 * 构造Handler
	 * <p>
	 * 静态Handler内部类，优化：Handler引起的内存泄露
	 */
	public static final class ActivityHandler extends Handler {

		/**
		 * Held weakly so a queued message cannot keep a finished activity in memory; once the
		 * activity is collected, get() returns null and the message is dropped.
		 */
		private WeakReference<BaseActivity> activityRef = null;

		public ActivityHandler(BaseActivity mActivity) {
			activityRef = new WeakReference<BaseActivity>(mActivity);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseActivity mActivity = activityRef.get();
			if (mActivity != null) {
				// Each message goes to a fresh BaseHandler built from the activity's handler and
				// callback.
				new BaseHandler(mActivity.mHandler, mActivity.mHandlerCallBack).handleMessage(msg);
			}
		}
	}

	// -------- START 通用数据交互 --------
	/** Handler */
	public ActivityHandler mHandler = null;
	/** 基类名称 */
	private static final String TAG = "BaseActivity";
	/** 表示处理中的对话框 */
	public ProgressDialog mLoadDialog = null;
	public long enterTime;
	public long exitTime;
	protected PushAgent mPushAgent;
	public boolean bFrist = true;

	/**
	 * EventBus 2.x throws on register when a subscriber has no onEvent method, so this empty
	 * handler lets every subclass register in onCreate.
	 */
	@SuppressWarnings("unused")
	public void onEvent(NullEvent event) {}

	public void handleNetworkError(Message msg) {
		BaseActivity.this.showDialog(false);
	}

	public void cancelDialogListerner() {}

	protected Date mDate = new Date();

	/**
	 * Needs mLoadDialog, which superInit creates in onCreate; showing is skipped while the
	 * activity is finishing, because its window is going away.
	 */
	void showDialog(boolean b) {
		if (b) {
			if (!isFinishing()) {
				mLoadDialog.show();
			}
		} else {
			if (mLoadDialog.isShowing()) {
				mLoadDialog.dismiss();
			}
		}
	}

	final void handlerDialog(Message message) {
		if (mLoadDialog != null && mLoadDialog.isShowing()) {
			// message.obj must be a String, and the text is only updated while the dialog is
			// visible.
			mLoadDialog.setMessage((String)message.obj);
		}
	}

	/** Handler 消息转发 */
	protected BaseHandler.IHandlerCallBack mHandlerCallBack=new ActivityHandlerCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		enterTime = System.currentTimeMillis();
		android.util.Log.d(TAG, "BaseActivity onCreate enterTime: " + String.valueOf(enterTime));
		mHandler = new ActivityHandler(this);
		fragmentManager = getSupportFragmentManager();
		// mActivity must be set before onResume, which passes it to SdkUtils and Glide.
		mActivity = this;
		EventBus.getDefault().register(this);
		// mTouchListener is set at construction, so this adds it to the dispatch list unless a
		// subclass cleared it first; onDestroy removes it again.
		if (this.mTouchListener != null) {
			registerMyTouchListener(mTouchListener);
		}
		// After process recreation, the static API url, key and screen size are read back under
		// the keys that onSaveInstanceState wrote.
		if (savedInstanceState != null) {
			ApiUrls.url = savedInstanceState.getString("url");
			ApiUrls.dynmicKey = savedInstanceState.getString("dynmic_key");
			CApplication.screenWidth = savedInstanceState.getInt("width");
			CApplication.screenHeight = savedInstanceState.getInt("height");
			UserSession.restore(this);
		}
		//友盟消息推送初始化
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		superInit();
	}

	public long getEnterTime() {
		return enterTime;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These static values would be lost if the process were killed, so they are saved here;
		// the keys must match those read in onCreate.
		outState.putString("url", ApiUrls.url);
		outState.putString("dynmic_key", ApiUrls.dynmicKey);
		outState.putInt("width", CApplication.screenWidth);
		outState.putInt("height", CApplication.screenHeight);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Per instance: onStop clears this flag and stamps entryBackgroudTime when SdkUtils reports
	 * the app is not in the foreground, and onResume of the same instance sets it back.
	 */
	private boolean isAppOnForeground = true;
	private long entryBackgroudTime;
	@Override
	protected void onStart() {
		android.util.Log.d(TAG, "onStart " + String.valueOf(enterTime));
		super.onStart();
	}

	@Override
	public void onResume() {
		android.util.Log.d(TAG, "onResume " + String.valueOf(enterTime));
		if (SdkUtils.isAppOnForeground(mActivity) && !isAppOnForeground) {
			isAppOnForeground = true;
			ActionEventReporter.report(new ActionEvent(3L));
			long currentTime = System.currentTimeMillis();

			// Calls showADDialog only after a long enough absence, e.g. with adIntervalSeconds 60
			// and 90 s away, 90000 > 60000 ms.
			if ((currentTime - entryBackgroudTime) > (CApplication.getInstance().adIntervalSeconds*1000L)) {
				showADDialog();
			}
		}

		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(BaseActivity.this, "EVT1009");
		Glide.with(mActivity).resumeRequests();
		TCAgent.onPageStart(this, this.getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
		Glide.with(mActivity).pauseRequests();
		TCAgent.onPageEnd(this, this.getClass().getSimpleName());
	}

	@Override
	protected void onStop() {
		android.util.Log.d(TAG, "onStop " + String.valueOf(enterTime));
		// The background time is stamped only when SdkUtils reports the app is not in the
		// foreground; onResume later compares against it.
		if (!SdkUtils.isAppOnForeground(mActivity)) {
			isAppOnForeground = false;
			entryBackgroudTime = System.currentTimeMillis();
			ActionEventReporter.report(new ActionEvent(2L));
		}
		super.onStop();
	}

	private void showADDialog() {
		String adListJson = CApplication.getAdListJson();
		// Nothing happens without a stored ad list. The matching entry is parsed once and cached
		// in the application, so later calls skip the JSON parsing and the first entry whose
		// target is 261 wins.
		if (!TextUtils.isEmpty(adListJson)) {
			if(CApplication.getInstance().hotSplashParcel==null){
				Type type = new AdListTypeToken(this).getType();
				List<ADListControlParcel> mList = new Gson().fromJson(adListJson, type);
				for(ADListControlParcel parcel : mList){
					if (parcel.getTargetUrl().equals("261")) {//热启动广告
						CApplication.getInstance().hotSplashParcel=parcel;
						break;
					}
				}
			}
			if(CApplication.getInstance().hotSplashParcel!=null){
				final Dialog dialog = new Dialog(mActivity, R.style.Dialog_Style_Full);
				View v =LayoutInflater.from(mActivity).inflate(R.layout.activity_app_hot_splash, null);
				RelativeLayout splash_container_r = (RelativeLayout) v.findViewById(R.id.splash_container_r);
				splash_container_r.setVisibility(View.VISIBLE);
				dialog.setContentView(v);
				// The trimmed target value of the cached entry is passed to the ad SDK together
				// with the container it renders into, and the listener receives the dialog.
				SdkSplashAd splash = new SdkSplashAd(this, CApplication.getInstance().hotSplashParcel.getTargetUrl().trim(), splash_container_r);//此处需要传入RelativeLayout对象用于显示开屏广告
				splash.setAdListener(new HotSplashAdListener(this, dialog));
				splash.loadAd();
				dialog.show();
			}
		}
	}

	private void superInit() {
		mLoadDialog = CommonUtils.createDialog(this, getString(R.string.dialog_msg_processing));
		mLoadDialog.setOnCancelListener(new DialogCancelListener(this));
	}

	public FragmentManager fragmentManager;
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		android.util.Log.d(TAG, "Activity onActivityResult() " + requestCode + " , " + requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to each fragment that is both visible and marked user-visible, so
		// hidden fragments in the manager do not receive them.
		List<Fragment> fragments = fragmentManager.getFragments();
		if(fragments != null && fragments.size() > 0) {
			for(Fragment f : fragments) {
				if(f != null && f.isVisible() && f.getUserVisibleHint()) {
					f.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		android.util.Log.d(TAG, "onDestroy " + String.valueOf(enterTime));
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving its window; unregistering mirrors the
		// register in onCreate.
		if (mLoadDialog != null && mLoadDialog.isShowing()) {
			mLoadDialog.dismiss();
		}
		EventBus.getDefault().unregister(this);
		if (this.mTouchListener != null) {
			unRegisterMyTouchListener(mTouchListener);
		}

		CApplication.getInstance().cancelRequests((Object) "BaseActivityVOLLEY_TAG_ONE");
		CApplication.getInstance().cancelRequests((Object) "BaseActivityVOLLEY_TAG_TWO");
		CApplication.getInstance().cancelRequests((Object) "BaseActivityVOLLEY_TAG_THREE");
		CApplication.getInstance().cancelRequests((Object) "BaseActivityVOLLEY_TAG_FOUR");

		CApplication.getInstance().cancelRequests((Object) "BaseActivityvVOLLEY_TAG_MAIN_ONE");
		CApplication.getInstance().cancelRequests((Object) "BaseActivityvVOLLEY_TAG_MAIN_ONE");
		CApplication.getInstance().cancelRequests((Object) "BaseActivityvVOLLEY_TAG_MAIN_ONE");
	}

	// -------- START UI的基本操作 -------
	/**
	 * 刷新UI,在主线程中运行
	 */
	public abstract void refreshUI(Message msg);



	// -------- END UI的基本操作 -------

	/** Activity */
	public BaseActivity mActivity;
	// -------- START 头的操作 --------
	/**
	 * 设置头标题
	 */
	public void setContentTitle(String str) {
		// Empty titles and layouts without a header title view are ignored.
		if (!TextUtils.isEmpty(str)) {
			if (findViewById(R.id.tv_header_title) != null) {
				((TextView) findViewById(R.id.tv_header_title)).setText(str);
			}
		}
	}

	/**
	 * 设置头左面按钮图片
	 */
	public void setLeftImageButtonSrc(int resource) {
		if (resource > 0) {
			if (findViewById(R.id.ibtn_back) != null) {
				findViewById(R.id.ibtn_back).setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.ibtn_back)).setImageResource(resource);
			}
		}
	}

	/**
	 * 设置头右面按钮图片
	 */
	public void setRightImageButtonSrc(int resource) {
		if (resource > 0) {
			if (findViewById(R.id.ibtn_sure) != null) {
				findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.ibtn_sure)).setImageResource(resource);
			}
		}
	}

	/**
	 * 设置头右面按钮文字
	 */
	public void setRightButtonText(int str) {
		// Here ibtn_sure is cast to Button, while setRightImageButtonSrc casts it to ImageButton,
		// so each layout supports only one of the two.
		if (str > 0) {
			if (findViewById(R.id.ibtn_sure) != null) {
				(findViewById(R.id.ibtn_sure)).setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.ibtn_sure)).setText(str);
			}
		}
	}

	public void setRightButtonText(String str) {
		if (!TextUtils.isEmpty(str)) {
			if (findViewById(R.id.ibtn_sure) != null) {
				(findViewById(R.id.ibtn_sure)).setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.ibtn_sure)).setText(str);
			}
		}
	}

	// -------- END 头的操作 --------

	// -------- START 对话框 --------
	public void setDialogMessage(String resource) {
		// Shows the dialog if it is hidden and the activity is not finishing, then sets its text.
		if (!mLoadDialog.isShowing() && !isFinishing()) {
			mLoadDialog.show();
		}
		if (mLoadDialog != null) {
			mLoadDialog.setMessage(resource);
		}
	}


	/**
	 * 显示对话框
	 */
	public void showProgress(boolean show) {
		// 187 显示对话框，204 隐藏对话框
		mHandler.sendEmptyMessage(show ? 187 : 204);
	}

	/**
	 * 显示对话框
	 */
	public void showProgress(boolean show, int str) {
		showProgress(show, getString(str));
	}

	/** 显示对话框 */
	public void showProgress(boolean show, String str) {
		// setDialogMessage runs at once and shows the dialog if it is hidden, while the show or
		// hide message posted just before is handled later from the handler's queue.
		showProgress(show);
		setDialogMessage(str);
	}

	// -------- END 对话框 --------

	// -------- START 按钮监听器 --------
	/**
	 * 所有按钮的监听器都要执行这个方法
	 */
	public void btnClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ibtn_back:
			// Back pops the fragment back stack first and only finishes the activity when the
			// stack is empty.
			if (fragmentManager.getBackStackEntryCount() == 0) {
				finish();
			} else {
				fragmentManager.popBackStack();
			}
			break;
		default:
			// Other ids go to every fragment that is visible and marked user-visible; each of
			// these must be a BaseFragment, or the cast throws.
			List<Fragment> fragments = fragmentManager.getFragments();
			if(fragments != null && fragments.size() > 0) {
				for(Fragment f : fragments) {
					if(f != null && f.isVisible() && f.getUserVisibleHint()) {
						((BaseFragment) f).btnClickEvent(view);
					}
				}
			}
			break;
		}
	}

	// -------- END 按钮监听器 --------

	public void loginActivity() {
		ActivityUtils.goLoginActivity(mActivity);
	}



	public static boolean isLogin() {
		// Logged in means a current session exists and its token is neither null nor empty.
		return UserSession.getCurrent()!=null&&!TextUtils.isEmpty(UserSession.getCurrent().token);
	}

	/**
	  * 隐藏键盘
	  *
	  */
	  public void hideKeyboard(EditText et) {
		InputMethodManager imm  = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	 }
	  /**
	   * 显示键盘
	   *
	   */
	   public void showKeyboard() {
		 InputMethodManager imm  = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		   // toggleSoftInput flips the keyboard state, so this hides the keyboard when it is
		   // already shown.
		   imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		 }


	/**
	 * 获取statusBar的高度
     */
	public int getStatusBarHeight() {
		Resources res = mActivity.getResources();
		// getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
		// throws Resources.NotFoundException.
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		return res.getDimensionPixelSize(resourceId);
	}


	/**
	 * 点击编辑框以外的区域，根据ev判断是否隐藏键盘
     */
	public boolean isHideInput(View v, MotionEvent event) {
		// True only for an EditText touched outside its window bounds, with the edges counting as
		// outside; e.g. a 300x80 field at (100, 200) spans x 100–400 and y 200–280, so a touch at
		// (50, 250) returns true.
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (!(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 关闭键盘事件
	 */
	public void HideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public interface TouchListener {
		public void onTouchEvent(MotionEvent ev);
	}


	public TouchListener mTouchListener = new DefaultTouchListener(this);
	/**
	 * Every listener here sees each touch before normal dispatch; entries are removed only by
	 * unRegisterMyTouchListener.
	 */
	private ArrayList<TouchListener> myTouchListeners = new ArrayList<TouchListener>();
	public void registerMyTouchListener(TouchListener myTouchListener) {
		myTouchListeners.add(myTouchListener);
	}
	public void unRegisterMyTouchListener(TouchListener myTouchListener) {
		myTouchListeners.remove(myTouchListener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any exception from a listener or from the normal dispatch is swallowed, and the event is
		// reported as handled.
		try {
			for (TouchListener listener : myTouchListeners) {
				if (listener != null) {
					listener.onTouchEvent(ev);
				}
			}
			return super.dispatchTouchEvent(ev);
		} catch (Exception ex) {
		}
		return true;
	}

	public void unToggleHidyBar() {
		// Clears the system UI flags but leaves the FLAG_FULLSCREEN window flag that
		// toggleHideyBar set.
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}


	public void toggleHideyBar() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int i = this.getWindow().getDecorView().getSystemUiVisibility();
		// 启用主流式视图布局内容，隐藏系统栏与故事栏
		i = checkAPI(i);
		this.getWindow().getDecorView().setSystemUiVisibility(i);
	}


	/**
	 * Flags are toggled with XOR, and each only on API levels that define it, so a second call
	 * undoes the first; e.g. on API 21, starting from 0 all three bits get set, and applying
	 * checkAPI again clears them.
	 */
	public int checkAPI(int i) {
		if (Build.VERSION.SDK_INT >= 14) {
			i ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

		}

		if (Build.VERSION.SDK_INT >= 16) {
			i ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		if (Build.VERSION.SDK_INT >= 18) {
			i ^= 0x00001000;
		}

		return i;
	}
}
