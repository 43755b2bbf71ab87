package com.hpplay.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event log of the casting module. Events are kept in memory on this phone until flush; nothing
 * is sent anywhere. stop ends the recording until the next play start.
 */
public final class Analytics
{
	// SDK channel, version and key sent in request headers
	public static String channel = "";
	public static String version = "3.1";
	public static String key = "";

	private static final List<Map<String, String>> events = new ArrayList<Map<String, String>>();
	private static boolean stopped;

	private Analytics()
	{
	}

	public static synchronized void event(String name, Map params)
	{
		if (stopped)
		{
			return;
		}
		Map<String, String> e = new HashMap<String, String>();
		if (params != null)
		{
			for (Object k : params.keySet())
			{
				e.put(String.valueOf(k), String.valueOf(params.get(k)));
			}
		}
		e.put("event", name);
		e.put("time", String.valueOf(System.currentTimeMillis()));
		events.add(e);
	}

	public static void onEvent(String name, Map params)
	{
		event(name, params);
	}

	public static void report(String name, Map params)
	{
		event(name, params);
	}

	public static synchronized void onPlayStart(String type, String deviceName, String deviceId)
	{
		stopped = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", deviceName);
		params.put("id", deviceId);
		event(type + "_start", params);
	}

	public static void onPlayStop(String type)
	{
		event(type + "_stop", null);
	}

	/**
	 * Returns the recorded events and empties the log.
	 */
	public static synchronized List<Map<String, String>> flush()
	{
		List<Map<String, String>> out = new ArrayList<Map<String, String>>(events);
		events.clear();
		return out;
	}

	public static synchronized void stop()
	{
		stopped = true;
	}
}
