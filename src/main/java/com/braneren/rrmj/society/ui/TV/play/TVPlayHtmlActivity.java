/*
 * Plays a web page's video inside a WebView. onCreate takes the link from the intent and wires a
 * fullscreen-capable chrome client, whose toggle callback switches the orientation and the
 * window's fullscreen flag. VideoWebViewClient keeps navigation inside the view, refuses
 * letvclient and sohuvideo links, starts the first video element after each page load, and shows a
 * bundled error page on failure. A 170 handler message re-posts itself each second until device
 * audio is active, then moves to landscape and hides the bars. The lifecycle methods pause and
 * resume the WebView, and onDestroy hides it before destroying it after a delay.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.PlayUrlParcel;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * 网页视频播放 不支持乐视,搜狐
 */
public class TVPlayHtmlActivity extends BaseHtmlActivity {
	static final String TAG = TVPlayHtmlActivity.class.getSimpleName();
	VideoEnabledWebView webView;
	private VideoEnabledWebChromeClient webChromeClient;
	private PlayUrlParcel mPlayUrlParcel;
	private String name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv_play_html);
		// url first takes the "key_string" extra and is then overwritten by the parcel's play link
		// when a parcel is present. The title is set only in the parcel case.
		if (getIntent() != null) {
			mPlayUrlParcel = getIntent().getParcelableExtra("key_parcel");
			name = getIntent().getStringExtra("key_string_one");
			url = getIntent().getStringExtra("key_string");
			if (mPlayUrlParcel != null) {
				url = mPlayUrlParcel.getPlayLink();
				setContentTitle(name);
			}
		}
		findViewById(R.id.ibtn_sure).setVisibility(View.GONE);
		this.bar = (ProgressBar) findViewById(R.id.myProgressBar);
		this.webView = (VideoEnabledWebView) findViewById(R.id.webView);
		View nonVideoLayout = this.findViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup) this.findViewById(R.id.videoLayout);
		View loadingView = getLayoutInflater().inflate(R.layout.layout_view_loading_video, null);
		this.webChromeClient = new FullscreenWebChromeClient(this, nonVideoLayout, videoLayout, loadingView, webView);
		// The listener holds the activity through a WeakReference, so the chrome client's
		// reference to it does not keep the activity reachable.
		webChromeClient.toggledFullscreenCallback = new FullscreenToggleListener(TVPlayHtmlActivity.this);
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(new VideoWebViewClient());
		webView.loadUrl(url);
	}

	/** 设置全屏动作时监听器 */
	static class FullscreenToggleListener implements VideoEnabledWebChromeClient.ToggledFullscreenCallback {
		/**
		 * 使用弱引用持有Activity
		 */
		private WeakReference<TVPlayHtmlActivity> activity;

		public FullscreenToggleListener(TVPlayHtmlActivity ac) {
			this.activity = new WeakReference<TVPlayHtmlActivity>(ac);
		}

		@Override
		public void toggledFullscreen(final boolean fullscreen) {
			// Entering fullscreen sets FLAG_FULLSCREEN, unless the window already carries
			// FLAG_FORCE_NOT_FULLSCREEN, in which case that flag is set again instead. Both
			// orientation branches request landscape, so the auto-rotate setting does not change
			// the result. activity.get() is used without a null check.
			if (fullscreen) {
				int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
				int rotate = activity.get().getRequestedOrientation();
				int sysRotate = activity.get().getWindow().getAttributes().flags;
				if ((sysRotate & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0) {
					flag = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
				}
				if (Settings.System.getInt(activity.get().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1
						|| rotate == ActivityInfo.SCREEN_ORIENTATION_USER) {
					// 屏幕旋转没有锁定;竖屏横屏旋转;不锁定屏幕
					activity.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					activity.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				activity.get().getWindow().setFlags(flag, flag);
			} else {
				// Leaving fullscreen keeps the orientation unchanged when
				// FLAG_FORCE_NOT_FULLSCREEN is set, and otherwise requests portrait.
				// FLAG_FULLSCREEN is then removed both by rewriting the attributes and through
				// clearFlags.
				int sysRotate = activity.get().getWindow().getAttributes().flags;
				int rotate = activity.get().getRequestedOrientation();
				if ((sysRotate & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0) {
				} else if (Settings.System.getInt(activity.get().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1
						|| rotate == ActivityInfo.SCREEN_ORIENTATION_USER) {
					// 屏幕旋转没有锁定;竖屏横屏旋转;不锁定屏幕
					activity.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					activity.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				final WindowManager.LayoutParams attrs = activity.get().getWindow().getAttributes();
				attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
				activity.get().getWindow().setAttributes(attrs);
				activity.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait shows the bottom control and the header layout and pushes the content down by
		// bg_header_height. Landscape hides both and sets the top margin to 0 so the content fills
		// the screen.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			findViewById(R.id.i_bottom_control).setVisibility(View.VISIBLE);
			findViewById(R.id.i_layout).setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.ll_content).getLayoutParams();
			params.setMargins(0, (int) getResources().getDimension(R.dimen.bg_header_height), 0, 0);
			findViewById(R.id.ll_content).setLayoutParams(params);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			findViewById(R.id.i_bottom_control).setVisibility(View.GONE);
			findViewById(R.id.i_layout).setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.ll_content).getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			findViewById(R.id.ll_content).setLayoutParams(params);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			// The method is looked up by name through reflection. Any failure is only printed, so
			// the direct onResume and resumeTimers calls still run.
			try {
				Method method = webView.getClass().getMethod("onResume");
				method.invoke(webView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			webView.onResume();
			webView.resumeTimers();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			try {
				Method method = webView.getClass().getMethod("onPause");
				method.invoke(webView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// pauseTimers is process-wide in WebView: it pauses layout, parsing and JavaScript
			// timers for every WebView, not only this one, until resumeTimers is called.
			webView.pauseTimers();
			webView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The view is hidden at once, while clearing and destroying are deferred by the
			// platform's zoom-controls timeout.
			webView.setVisibility(View.GONE);
			long delaytime = ViewConfiguration.getZoomControlsTimeout();
			webView.postDelayed(new WebViewDestroyTask(this), delaytime);
		}
		super.onDestroy();
	}

	private static class WebViewDestroyTask implements Runnable {
		WeakReference<TVPlayHtmlActivity> tvPlayHtmlActivityWeakReference;

		WebViewDestroyTask(TVPlayHtmlActivity tvPlayHtmlActivity) {
			this.tvPlayHtmlActivityWeakReference = new WeakReference<TVPlayHtmlActivity>(tvPlayHtmlActivity);
		}

		@Override
		public void run() {
			// The whole body sits in one try, so a collected activity (get() returns null) or an
			// already-nulled webView only prints an exception. Setting the field to null
			// afterwards makes onResume and onPause skip the view.
			try {
				tvPlayHtmlActivityWeakReference.get().webView.clearHistory();
				try {
					tvPlayHtmlActivityWeakReference.get().webView.getClass().getMethod("onPause").invoke(tvPlayHtmlActivityWeakReference.get().webView);
				} catch (Exception e) {
					e.printStackTrace();
				}
				tvPlayHtmlActivityWeakReference.get().webView.removeAllViews();
				tvPlayHtmlActivityWeakReference.get().webView.destroy();
				tvPlayHtmlActivityWeakReference.get().webView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final class VideoWebViewClient extends WebViewClient {

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean flag = false;
			if (url.startsWith("letvclient") /** 乐视视频 */
					|| url.startsWith("sohuvideo") /** 搜狐视频 */
				) {
				flag = true;
			} else {
				view.loadUrl(url);
			}
			return flag;
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every finished page. On a page with no video element, index 0 is
			// undefined and the script fails inside the page only.
			webView.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })()");
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Replaces the failed page with the app's asset error.html.
			view.loadUrl("file:///android_asset/error.html");
		}
	}

	@Override
	public void refreshUI(Message msg) {
		super.refreshUI(msg);
		switch (msg.what) {
		// While isPlay() is false, the screen goes to portrait with the bars visible and re-posts
		// 170 after 1000 ms. The first check that finds audio active switches to landscape, hides
		// the bars and stops the loop.
		case 170:
			if (isPlay()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				findViewById(R.id.i_bottom_control).setVisibility(View.GONE);
				findViewById(R.id.i_layout).setVisibility(View.GONE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				findViewById(R.id.i_bottom_control).setVisibility(View.VISIBLE);
				findViewById(R.id.i_layout).setVisibility(View.VISIBLE);
				mHandler.sendEmptyMessageDelayed(170, 1000);
			}
			break;
		default:

			break;
		}
	}

	@Override
	public void btnClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ibtn_refresh:
			webView.reload();
			break;
		case R.id.ibtn_play:
			final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
			if (isKitKat) {
				mWebView.evaluateJavascript("javascript:(function () { var scheme = 'videohandler://'; var videos = document.getElementsByTagName('video'); "
						+ " for (var i = 0; i < videos.length; i++) {  "
						+ "   videos[i].addEventListener('webkitbeginfullscreen', onBeginFullScreen, false);   "
						+ "  videos[i].addEventListener('webkitendfullscreen', onEndFullScreen, false);  }  function onBeginFullScreen() {  "
						+ " window.location = scheme + 'video-beginfullscreen'; "
						+ "  }  function onEndFullScreen() {  " + " window.location = scheme + 'video-endfullscreen'; "
						+ "  }   })();", null);
				mWebView.evaluateJavascript("javascript:(function() { document.getElementsByTagName('video')[0].play(); })();", null);
			} else {
				mWebView.loadUrl("javascript:(function () { var scheme = 'videohandler://'; var videos = document.getElementsByTagName('video'); "
						+ " for (var i = 0; i < videos.length; i++) {  "
						+ "   videos[i].addEventListener('webkitbeginfullscreen', onBeginFullScreen, false);   "
						+ "  videos[i].addEventListener('webkitendfullscreen', onEndFullScreen, false);  }  function onBeginFullScreen() {  "
						+ " window.location = scheme + 'video-beginfullscreen'; "
						+ "  }  function onEndFullScreen() {  " + " window.location = scheme + 'video-endfullscreen'; "
						+ "  }   })();");
				mWebView.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })();");
			}
			// The icon and pause state are chosen from AudioManager immediately after the play
			// script is sent.
			isPlayVideo();
			break;
		}
		// The base handler runs after the switch for every id, including those handled here.
		super.btnClickEvent(v);
	}

	/**
	 * 暂停与播放
	 */
	private void isPlayVideo() {
		ImageButton ePlayVideo = (ImageButton) findViewById(R.id.ibtn_play);
		// If audio is active, the play icon is shown and mWebView is paused; otherwise the stop
		// icon is shown and mWebView is resumed.
		if (isPlay()) {
			ePlayVideo.setImageResource(R.drawable.icon_playblue);
			mWebView.onPause();
		} else if (!isPlay()) {
			ePlayVideo.setImageResource(R.drawable.icon_stop);
			mWebView.onResume();
		}
	}

	private boolean isPlay() {
		// isMusicActive reports whether any music stream on the device is playing, so audio from
		// another app also counts as playing here.
		return ((AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
	}
}
