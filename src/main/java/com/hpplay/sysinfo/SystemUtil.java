/*
 * Holds the casting module's shared static state and answers questions about the phone. The
 * Context for broadcasts, permissions and the MAC lookup comes from LinkManager at each call.
 * Until LinkManager has a context, those calls do nothing or return fallbacks. Failed lookups also
 * return fixed fallbacks instead of throwing. getLocalIp caches its first hit, and initData fills
 * the screen and worker data; prepareNativeProcesses uses threadCount to tell whether initData has
 * run.
 */
package com.hpplay.sysinfo;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.hpplay.callback.MirrorCallback;
import com.hpplay.callback.MirrorSession;
import com.hpplay.device.DeviceInfo;
import com.hpplay.link.LinkManager;
import com.hpplay.model.DeviceDetails;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Shared state of the casting module (the connected receiver, the mirror session and projection,
 * screen size) and the phone facts and broadcasts it needs. Broadcasts stay inside this app.
 */
public final class SystemUtil
{
	/**
	 * The extra name under which sendBroadcast puts the type, so receivers must read it by this
	 * key.
	 */
	public static final String EXTRA_TYPE = "com.hpplaysdk.happycast.airplaytype";

	// the receiver the control connection is up with, or null
	public static DeviceInfo configInfo;
	public static DeviceDetails deviceInfo;
	public static MirrorCallback streamer;
	public static MirrorSession mirrorSession;
	public static MediaProjection mediaProjection;
	public static MediaProjectionManager projectionManager;

	public static boolean isConnected;
	public static boolean isStarted;
	/**
	 * initData sets this from whether RECORD_AUDIO is granted.
	 */
	public static boolean isReady;
	public static boolean projectionReady;
	public static boolean mirrorRunning;
	public static boolean audioEnabled;

	/**
	 * Stays 0 until initData runs, and prepareNativeProcesses treats 0 as not yet filled.
	 */
	public static int threadCount;
	public static int screenWidth;
	public static int screenHeight;
	// 1 playing a pushed video, 2 mirroring, -1 idle
	public static int state = -1;

	/**
	 * Cache for getLocalIp; once set, it is returned without looking at the interfaces again, even
	 * if the network has changed.
	 */
	public static String localIp;
	public static String hostName = "";
	public static String appKey = "";
	public static String sdkPath;
	public static String busyboxPath;
	public static String transportSource;
	public static String transportTarget;

	private SystemUtil()
	{
	}

	private static Context context()
	{
		// May be null before LinkManager has a context; each caller here checks for null.
		return LinkManager.getInstance().getContext();
	}

	public static void setState(int s)
	{
		state = s;
	}

	public static boolean isLollipop()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static void sendBroadcast(String action)
	{
		// -1 means no type extra.
		sendBroadcast(action, -1);
	}

	/**
	 * type goes into the extra EXTRA_TYPE when it is 0 or more.
	 */
	public static void sendBroadcast(String action, int type)
	{
		Context c = context();
		if (c == null)
		{
			// Without a context the broadcast is dropped silently.
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(c.getPackageName());
		if (type >= 0)
		{
			intent.putExtra(EXTRA_TYPE, type);
		}
		c.sendBroadcast(intent);
	}

	public static void sendBroadcast2(String action)
	{
		sendBroadcast(action, -1);
	}

	public static void sendTypedBroadcast(String action, int type)
	{
		sendBroadcast(action, type);
	}

	private static boolean granted(Context c, String permission)
	{
		// A null context counts as not granted; checkCallingOrSelfPermission also accepts a
		// permission held by an IPC caller.
		return c != null && c.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Screen capture without the user's consent needs the system permission.
	 */
	public static boolean isCaptureSupported(Context c)
	{
		return granted(c, "android.permission.CAPTURE_VIDEO_OUTPUT");
	}

	public static boolean isAudioSupported(Context c)
	{
		return granted(c, "android.permission.CAPTURE_AUDIO_OUTPUT");
	}

	public static boolean isSystemUid(Context c)
	{
		// True only when the app runs under the system uid.
		return c != null && c.getApplicationInfo().uid == Process.SYSTEM_UID;
	}

	public static boolean isHappyCastPackage(Context c)
	{
		return c != null && "com.hpplay.happycast".equals(c.getPackageName());
	}

	public static boolean isWifiConnected(Context c)
	{
		if (c == null)
		{
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo may return null when there is no network, and either null gives
		// false.
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static String getMacAddress()
	{
		Context c = context();
		try
		{
			if (c != null)
			{
				WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo wi = wm == null ? null : wm.getConnectionInfo();
				if (wi != null && wi.getMacAddress() != null)
				{
					return wi.getMacAddress();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returned when there is no context, no Wi-Fi info or address, or the lookup throws.
		return "02:00:00:00:00:00";
	}

	/**
	 * The first IPv4 address of this phone that is not a loopback one, or "127.0.0.1".
	 */
	public static String getLocalIp()
	{
		if (localIp != null)
		{
			return localIp;
		}
		try
		{
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
				{
					// The first non-loopback IPv4 address in interface enumeration order wins;
					// IPv6 addresses are skipped.
					if (!a.isLoopbackAddress() && a instanceof Inet4Address)
					{
						localIp = a.getHostAddress();
						return localIp;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The fallback is not cached, so later calls search the interfaces again.
		return "127.0.0.1";
	}

	public static String getKernelVersion()
	{
		// Empty string when the os.version property is unset.
		return System.getProperty("os.version", "");
	}

	/**
	 * Screen size, worker count and whether the microphone may be recorded.
	 */
	public static void initData()
	{
		Context c = context();
		// Set even without a context, so a later prepareNativeProcesses will not call initData
		// again to fill the screen size.
		threadCount = Runtime.getRuntime().availableProcessors();
		if (c != null)
		{
			DisplayMetrics dm = c.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			isReady = granted(c, Manifest.permission.RECORD_AUDIO);
		}
	}

	/**
	 * Nothing native runs on this phone; this only fills the shared data once.
	 */
	public static void prepareNativeProcesses()
	{
		// threadCount of 0 means initData has not run.
		if (threadCount == 0)
		{
			initData();
		}
	}

	/**
	 * A 16-byte AES key from the text (its MD5 digest).
	 */
	public static byte[] deriveKey(String text)
	{
		try
		{
			// The 16-byte digest is the same for the same text, so texts that match yield keys
			// that match.
			return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			// UTF-8 and MD5 are required on every Java platform, so this only wraps the checked
			// exceptions.
			throw new IllegalStateException(e);
		}
	}

	public static DeviceDetails collectDeviceInfo(Context c)
	{
		// Builds a new object on each call and does not store it in deviceInfo; imei and idfa stay
		// null.
		DeviceDetails d = new DeviceDetails();
		d.name = Build.MANUFACTURER + " " + Build.MODEL;
		d.model = Build.MODEL;
		d.version = Build.VERSION.RELEASE;
		d.mac = getMacAddress();
		d.ip = getLocalIp();
		d.cpu = Build.HARDWARE;
		if (c != null)
		{
			ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null)
			{
				ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
				am.getMemoryInfo(mi);
				// Total RAM in bytes as a decimal string; memory and router stay null without a
				// context.
				d.memory = String.valueOf(mi.totalMem);
			}
			WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wi = wm == null ? null : wm.getConnectionInfo();
			// The BSSID of the access point Wi-Fi is connected to, which may be null.
			d.router = wi == null ? null : wi.getBSSID();
		}
		StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
		// Total size in bytes of the data partition.
		d.flash = String.valueOf(fs.getTotalBytes());
		return d;
	}
}
