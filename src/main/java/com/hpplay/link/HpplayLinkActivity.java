/*
 * Runs the cast picker. onCreate reads the extras, builds the video page (index 0) and the mirror
 * page (index 1), points both fragment classes and LinkManager at listeners built on this
 * activity, and registers for the mirror state broadcasts; onDestroy unregisters the receiver and
 * clears those listeners. Each resume posts a handler message; refreshState asks DeviceManager for
 * receivers, and onDevicesFound stores them and posts two more messages. A pick held in
 * selectedDevice leads to startLink's dialog, then connectToSelected either posts a push message
 * or asks MirrorManager for screen capture, and onActivityResult turns the answer into a
 * MirrorSession.
 */
package com.hpplay.link;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.happly.link.R;
import com.hpplay.callback.MirrorSession;
import com.hpplay.callback.ResultCallback;
import com.hpplay.callback.SelectionCallback;
import com.hpplay.callback.StateListener;
import com.hpplay.mirr.MirrorManager;
import com.hpplay.model.DeviceInfo;
import com.hpplay.sysinfo.DeviceManager;
import com.hpplay.sysinfo.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏: two pages of receivers, one to push the video (EXTRA_URL) to and one to mirror the screen
 * to. The receivers come from DeviceManager; picking one asks for confirmation, then connects.
 */
public class HpplayLinkActivity extends FragmentActivity
{
	/**
	 * Intent extra keys read once in onCreate; EXTRA_URL is also the fallback for EXTRA_VIDEO_URL.
	 */
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_VIDEO_URL = "videoUrl";
	// start position of the pushed video, in seconds
	public static final String EXTRA_PUSH_DELAY = "pushDelay";
	public static final String EXTRA_PRIORITY = "priority";

	Context context;
	HpplayHandler handler;
	Dialog dialog;
	int connectState = -1;
	boolean connectPending;
	View contentView;
	View loadingView;
	View searchPopup;
	View pushPopup;
	HpplayMirrorFragment deviceView;
	HpplayVideoFragment pushDeviceView;
	DeviceListAdapter listAdapter;
	/**
	 * Replaced as a whole by onDevicesFound, never changed in place here.
	 */
	List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
	/**
	 * Null until a receiver is picked; startLink shows nothing and onActivityResult reports
	 * failure while it is null.
	 */
	DeviceInfo selectedDevice;
	MirrorSession mirrorSession;
	ResultCallback resultCallback;
	StateListener stateListener;
	LinkManager playbackController;
	String url;
	String videoUrl;
	int pushDelay;
	int priority;

	/**
	 * Made on the first mirror connect and reused for later ones.
	 */
	private MirrorManager mirrorManager;
	private MirrorStateReceiver mirrorStateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		// Bound to the main looper, so posted messages run on the UI thread whichever thread sends
		// them, search callbacks included.
		handler = new HpplayHandler(this, Looper.getMainLooper());
		Intent intent = getIntent();
		url = intent.getStringExtra(EXTRA_URL);
		videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
		// With only EXTRA_URL given, videoUrl takes its value, so connectToSelected sees both null
		// only when neither extra was set.
		if (videoUrl == null)
		{
			videoUrl = url;
		}
		// Both default to 0 when the extra is absent.
		pushDelay = intent.getIntExtra(EXTRA_PUSH_DELAY, 0);
		priority = intent.getIntExtra(EXTRA_PRIORITY, 0);

		setContentView(R.layout.hpplay_link_layout);
		loadingView = (ProgressBar) findViewById(R.id.hpplay_loading);
		contentView = (LinearLayout) findViewById(R.id.hpplay_content);
		TextView searching = (TextView) findViewById(R.id.hpplay_search_popup);
		searching.setText("正在搜索设备…");
		searchPopup = searching;
		TextView choose = (TextView) findViewById(R.id.hpplay_push_popup);
		choose.setText("选择投屏设备");
		pushPopup = choose;

		// Order of addition is the page order: video page at index 0, mirror page at index 1.
		pushDeviceView = new HpplayVideoFragment();
		deviceView = new HpplayMirrorFragment();
		List<Fragment> pages = new ArrayList<Fragment>();
		pages.add(pushDeviceView);
		pages.add(deviceView);
		ViewPager pager = (ViewPager) findViewById(R.id.hpplay_pager);
		pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), pages));

		SelectionCallback selection = new LinkSelectionListener(this);
		// Static fields, so one listener serves every fragment instance of both classes; onDestroy
		// sets them back to null.
		HpplayVideoFragment.selectionCallback = selection;
		HpplayMirrorFragment.selectionCallback = selection;

		// init only takes the context on its first call; connectListener, by contrast, is replaced
		// on every create.
		LinkManager.getInstance().init(this);
		LinkManager.getInstance().connectListener = new ActivityConnectListener(this);
		playbackController = LinkManager.getInstance();
		stateListener = new ActivityPlayerListener(this);
		resultCallback = new PushVideoImmediateCallback(handler);

		// Listens for the same action names that the mirror code broadcasts when
		// SystemUtil.streamer is unset.
		mirrorStateReceiver = new MirrorStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.hpplaysdk.happycast.mirrorsconnected");
		filter.addAction("com.hpplaysdk.happycast.disconnectdevice");
		filter.addAction("com.hpplaysdk.happycast.connectfail");
		filter.addAction("com.hpplaysdk.happycast.connectoccupy");
		filter.addAction("com.hpplaysdk.happycast.forbidden");
		// Paired with unregisterReceiver in onDestroy; without it the receiver would outlive the
		// activity.
		registerReceiver(mirrorStateReceiver, filter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// search the receivers again each time the screen comes back
		handler.sendEmptyMessage(-5);
	}

	@Override
	protected void onDestroy()
	{
		// Drops every pending message and callback so none runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		unregisterReceiver(mirrorStateReceiver);
		// Clears the shared references to listeners built on this activity.
		LinkManager.getInstance().connectListener = null;
		HpplayVideoFragment.selectionCallback = null;
		HpplayMirrorFragment.selectionCallback = null;
		// Any confirmation dialog still open is dismissed with the activity.
		if (dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
	}

	final void refreshState()
	{
		// Results arrive through DeviceSearchListener, built on this activity; the found path ends
		// in onDevicesFound.
		DeviceManager.getInstance().search(this, new DeviceSearchListener(this));
	}

	final void onDevicesFound(List<DeviceInfo> found)
	{
		// The field is set before the two messages are posted, and they run later on the main
		// thread in this order, so both see the new list.
		devices = found;
		handler.sendEmptyMessage(9);
		handler.sendEmptyMessage(-4);
	}

	/**
	 * Asks whether to connect to the picked receiver.
	 */
	final void startLink()
	{
		if (selectedDevice == null)
		{
			return;
		}
		// Only one dialog exists at a time: an open one is dismissed before the field is replaced.
		if (dialog != null)
		{
			dialog.dismiss();
		}
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.hpplay_connect_dialog);
		((TextView) dialog.findViewById(R.id.hpplay_dialog_title)).setText("连接到 " + selectedDevice.name);
		Button connect = (Button) dialog.findViewById(R.id.hpplay_dialog_connect);
		connect.setText("连接");
		// Connect goes to ConnectClickListener and cancel to DismissClickListener, both holding
		// this activity.
		connect.setOnClickListener(new ConnectClickListener(this));
		Button cancel = (Button) dialog.findViewById(R.id.hpplay_dialog_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new DismissClickListener(this));
		dialog.show();
	}

	/**
	 * The picked receiver is still listed: push the video to it, or start mirroring the screen.
	 */
	final void connectToSelected()
	{
		// linkType 1 is a video push. Message 8 is posted only when neither URL is set, otherwise
		// 7; for example, an intent with just EXTRA_URL gives videoUrl that value and so posts 7.
		if (LinkManager.getInstance().linkType == 1)
		{
			handler.sendEmptyMessage(url == null && videoUrl == null ? 8 : 7);
			return;
		}
		// Any other linkType takes the mirror path.
		if (mirrorManager == null)
		{
			mirrorManager = new MirrorManager();
		}
		mirrorManager.startMirror(this, selectedDevice, null);
	}

	/**
	 * The answer to the screen capture request of MirrorManager.startMirror (request code 1).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are ignored.
		if (requestCode != 1)
		{
			return;
		}
		// A refused capture, a missing projection manager or a cleared pick all end here: the
		// connect listener, if set, hears onFailed and no session is made.
		if (resultCode != Activity.RESULT_OK || SystemUtil.projectionManager == null || selectedDevice == null)
		{
			if (LinkManager.getInstance().connectListener != null)
			{
				LinkManager.getInstance().connectListener.onFailed();
			}
			return;
		}
		// The projection goes into the shared SystemUtil fields before the session is built.
		SystemUtil.mediaProjection = SystemUtil.projectionManager.getMediaProjection(resultCode, data);
		SystemUtil.projectionReady = true;
		// Registered in SystemUtil.mirrorSession so ScreenCastService.onDestroy can stop it.
		mirrorSession = new MirrorSession(this, selectedDevice);
		SystemUtil.mirrorSession = mirrorSession;
		// MirrorSession.start only starts a caster whose thread is still NEW.
		mirrorSession.start();
		// onStarted is reported right after the thread starts, before the receiver has answered.
		if (LinkManager.getInstance().connectListener != null)
		{
			LinkManager.getInstance().connectListener.onStarted();
		}
	}

	final void showMessage(String message)
	{
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
