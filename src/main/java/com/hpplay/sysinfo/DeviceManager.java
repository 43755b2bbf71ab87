package com.hpplay.sysinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braneren.rrmj.society.R;
import com.hpplay.callback.DeviceSearchCallback;
import com.hpplay.callback.ResultCallback;
import com.hpplay.callback.StateListener;
import com.hpplay.link.LinkManager;
import com.hpplay.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the receivers and connects to one. No network discovery runs: the receivers are the ones
 * that the setting names (devicesSetting, read from R.string.hpplay_devices when unset), as
 * "host:port" or "name@host:port" entries separated by commas. An empty setting finds none.
 */
public final class DeviceManager
{
	// 1 mirror, 2 video push; set when the user goes back to local playback
	public static int castMode;
	public static String devicesSetting;

	private static DeviceManager instance;

	public final List<DeviceInfo> devices = new ArrayList<DeviceInfo>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private DeviceSearchCallback searchCallback;

	public static synchronized DeviceManager getInstance()
	{
		if (instance == null)
		{
			instance = new DeviceManager();
		}
		return instance;
	}

	/**
	 * Reads the receivers from the setting and answers on the main thread: onDevicesFound with
	 * the list, or onSearchFailed when it names none.
	 */
	public final void search(Context context, final DeviceSearchCallback callback)
	{
		searchCallback = callback;
		if (devicesSetting == null)
		{
			devicesSetting = context.getString(R.string.hpplay_devices);
		}
		final List<DeviceInfo> found = parse(devicesSetting);
		main.post(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (devices)
				{
					devices.clear();
					devices.addAll(found);
				}
				if (callback == null)
				{
					return;
				}
				if (found.isEmpty())
				{
					callback.onSearchFailed();
				}
				else
				{
					callback.onDevicesFound(new ArrayList<DeviceInfo>(found));
				}
			}
		});
	}

	static List<DeviceInfo> parse(String setting)
	{
		List<DeviceInfo> list = new ArrayList<DeviceInfo>();
		if (setting == null)
		{
			return list;
		}
		for (String entry : setting.split(","))
		{
			String s = entry.trim();
			String name = null;
			int at = s.indexOf('@');
			if (at >= 0)
			{
				name = s.substring(0, at).trim();
				s = s.substring(at + 1).trim();
			}
			int colon = s.lastIndexOf(':');
			if (colon <= 0)
			{
				continue;
			}
			try
			{
				String host = s.substring(0, colon).trim();
				int port = Integer.parseInt(s.substring(colon + 1).trim());
				if (port > 0 && port <= 0xFFFF && host.length() > 0)
				{
					list.add(new DeviceInfo(name == null || name.length() == 0 ? host : name, host, port));
				}
			}
			catch (NumberFormatException e)
			{
				Logger.error();
			}
		}
		return list;
	}

	/**
	 * Connects the control client to the device (its result, true when the receiver answered,
	 * goes to resultCallback) and searches again, so that the caller finishes the connect when
	 * the device is still listed.
	 */
	public final void connect(Context context, DeviceInfo device, ResultCallback resultCallback, StateListener stateListener)
	{
		LinkManager.getInstance().init(context);
		LinkManager.getInstance().connect(device, resultCallback, stateListener);
		search(context, searchCallback);
	}
}
