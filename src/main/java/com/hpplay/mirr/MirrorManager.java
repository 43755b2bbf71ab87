/*
 * Starts and stops screen mirroring through static state kept in SystemUtil rather than in this
 * object. The constructor acts only when no mirror session exists and LinkManager already has a
 * context. It then fills device identity fields, starts ScreenCastService and registers a
 * StopReceiver for the occupy, forbidden and disconnect actions. On Lollipop and later,
 * startMirror asks the user for screen-capture permission; on older releases it marks mirroring
 * running and broadcasts the start action. stopMirror tears down the session and projection, and
 * closeRecord does the same and also unregisters the receiver and stops the service.
 */
package com.hpplay.mirr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.hpplay.callback.MirrorCallback;
import com.hpplay.device.DeviceInfo;
import com.hpplay.link.LinkManager;
import com.hpplay.mirr.compat.MirrorCompat;
import com.hpplay.mirr.mirr.ScreenCastService;
import com.hpplay.stats.StatsReporter;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;


public final class MirrorManager {

	/**
	 * Set only inside the constructor's guard; non-null means ScreenCastService was started and
	 * closeRecord must stop it.
	 */
	private Intent serviceIntent;

	/**
	 * Stays null when the constructor's guard fails, and receiver and serviceIntent are then null
	 * too, so closeRecord and finalize never touch it.
	 */
	private Context appContext = null;

	public MirrorManager() {
		receiver = null;

		// Skipped when a session already exists or LinkManager has no context, leaving only
		// startMirror and stopMirror with any effect.
		if (SystemUtil.mirrorSession == null && LinkManager.getInstance().getContext() != null) {
			this.appContext = LinkManager.getInstance().getContext();
			receiver = new StopReceiver(this);
			try {
				new StringBuilder("~~~~~~~~~~~~~~~~~~~~~~~").append(LinkManager.getInstance().getContext() == null);
				Logger.log();
				SystemUtil.initData();
				if (SystemUtil.isWifiConnected(this.appContext)) {
					// Example: MAC aa:bb:cc:dd:ee:ff gives hostName 0xaabbccddeeff, and appKey
					// joins manufacturer and model with a space; both are set only while Wi-Fi is
					// connected.
					SystemUtil.hostName = "0x" + SystemUtil.getMacAddress().replace(":", "");
					SystemUtil.appKey = Build.MANUFACTURER + " " + Build.MODEL;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				if (receiver != null) {
					appContext.unregisterReceiver(receiver);
				}
			} catch (Exception e) {
			}
			serviceIntent = new Intent();
			serviceIntent.setClass(appContext, ScreenCastService.class);
			appContext.startService(serviceIntent);
			try {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("com.hpplaysdk.happycast.connectoccupy");
				intentFilter.addAction("com.hpplaysdk.happycast.forbidden");
				intentFilter.addAction("com.hpplaysdk.happycast.disconnectdevice");
				appContext.registerReceiver(receiver, intentFilter);
				new StringBuilder("~~~~~~~~~~~messageEvtReceiver~~~~~~~~~~~~").append(LinkManager.getInstance().getContext() == null);
				Logger.log();
			} catch (Exception e) {
				new StringBuilder("~~~~~~~~~~~e~~~~~~~~~~~~").append(LinkManager.getInstance().getContext() != null ? false : true);
				Logger.log();
				// If registration throws, the service just started is stopped again and any
				// session torn down.
				closeRecord();
			}
		}
	}

	/**
	 * 销毁服务
	 */
	public synchronized void closeRecord() {
		// Runs first, so mirroring is down before the receiver and service go away.
		stopMirror();
		if (receiver != null) {
			try {
				// Android throws IllegalArgumentException for a receiver that isn't registered;
				// ignoring it lets the rest of the shutdown run.
				appContext.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
			}
			receiver = null;
		}
		if (serviceIntent != null) {
			appContext.stopService(serviceIntent);
			serviceIntent = null;
		}
		new StringBuilder("~~~~~~~~~~~closeRecord~~~~~~~~~~~~").append(LinkManager.getInstance().getContext() == null);
		Logger.log();
	}

	@SuppressLint("NewApi")
	public synchronized void startMirror(Activity activity, DeviceInfo deviceInfo, MirrorCallback callback) {
		// State 2 is set before the null checks, so it changes even when activity or deviceInfo is
		// null and nothing else happens.
		SystemUtil.setState(2);
		if (activity != null) {
			Logger.log();
			if (deviceInfo != null) {
				Logger.log();
				// Kept in SystemUtil so failure paths can reach it; when it is null, failures go
				// out as a broadcast instead.
				SystemUtil.streamer = callback;
				try {
					// A null current device makes this throw; the exception is printed and
					// startMirror carries on.
					StatsReporter.report("mirr", LinkManager.getInstance().getCurrentDevice().deviceId, LinkManager.getInstance().getCurrentDevice().deviceName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Logger.log();
				try {
					if (SystemUtil.isLollipop()) {
						int _threadCount = SystemUtil.threadCount;
						int _screenWidth = SystemUtil.screenWidth;
						int _screenHeight = SystemUtil.screenHeight;
						// Without a current device the Lollipop branch does nothing further.
						if (LinkManager.getInstance().getCurrentDevice() != null) {
							if (_threadCount > 0) {
								SystemUtil.threadCount = _threadCount;
							}
							if (_screenWidth > 0) {
								SystemUtil.screenWidth = _screenWidth;
							}
							if (_screenHeight > 0) {
								SystemUtil.screenHeight = _screenHeight;
							}
							try {
								// Any earlier session and projection are stopped before a new
								// capture request, so the request doesn't leave them running.
								if (SystemUtil.mirrorSession != null) {
									SystemUtil.mirrorSession.stopClient();
									Logger.log();
									SystemUtil.mirrorSession = null;
								}
								if (SystemUtil.mediaProjection != null) {
									SystemUtil.mediaProjection.stop();
									SystemUtil.mediaProjection = null;
								}
								Logger.log();
								if (SystemUtil.mirrorSession == null) {
									if (SystemUtil.projectionManager == null) {
										// appContext is null if the constructor's guard failed;
										// the resulting exception lands in the catch below and is
										// reported as a connect failure.
										SystemUtil.projectionManager = ((MediaProjectionManager) appContext.getSystemService("media_projection"));
									}
									Intent captureIntent = SystemUtil.projectionManager.createScreenCaptureIntent();
									// The user's answer arrives in the caller Activity's
									// onActivityResult with request code 1; this method returns
									// without waiting.
									activity.startActivityForResult(captureIntent, 1);
								}
							} catch (Exception e) {
								StatsReporter.report("connect_error_301", null);
								if (LinkManager.getInstance().connectListener != null) {
									LinkManager.getInstance();
								}
								Logger.error();
								if (SystemUtil.streamer == null) {
									SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.connectfail");
								} else
									SystemUtil.streamer.onConnectFailed();
							}
						}
					} else {
						int _threadCount = SystemUtil.threadCount;
						int _screenWidth = SystemUtil.screenWidth;
						int _screenHeight = SystemUtil.screenHeight;
						if (LinkManager.getInstance().getCurrentDevice() != null) {
							SystemUtil.threadCount = _threadCount;
							SystemUtil.screenWidth = _screenWidth;
							SystemUtil.screenHeight = _screenHeight;
							Logger.debug();
							// Below API 19, or when MirrorCompat reports no support, only the
							// connect_error_302 stat is sent.
							if (!MirrorCompat.isSupported() || android.os.Build.VERSION.SDK_INT < 19) {
								StatsReporter.report("connect_error_302", null);
								Logger.debug();
							} else {
								Logger.debug();
								SystemUtil.mirrorRunning = true;
								SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.startmirror");
								if (SystemUtil.streamer != null)
									;
							}
						}
					}
				} catch (Exception e) {
					String errorMessage = e.toString();
					Logger.error();
				}
			}
		}
	}

	public synchronized void stopMirror() {
		SystemUtil.projectionReady = false;
		Logger.log();
		if (SystemUtil.mirrorSession != null) {
			SystemUtil.mirrorSession.stopClient();
			SystemUtil.mirrorSession = null;
		}
		if (SystemUtil.mediaProjection != null) {
			SystemUtil.mediaProjection.stop();
			SystemUtil.mediaProjection = null;
		}
		StatsReporter.report("mirr");

		// State -1 follows teardown, then the caller blocks for 100 ms; an interrupt is printed,
		// not rethrown.
		SystemUtil.setState(-1);
		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last-chance unregister when the object is collected without closeRecord; every error is
	 * swallowed.
	 */
	@Override
	protected final void finalize() throws Throwable {
		try {
			if (receiver != null) {
				appContext.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Non-null only from construction inside the guard until closeRecord or finalize clears it.
	 */
	private BroadcastReceiver receiver;

}
