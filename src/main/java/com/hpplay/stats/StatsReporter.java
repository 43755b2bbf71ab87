/*
 * Static entry points that forward a named event, with or without parameters, to Analytics.report.
 */
package com.hpplay.stats;

import com.hpplay.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Mirror statistics; they go to the casting module's event log (Analytics).
 */
public final class StatsReporter
{
	private StatsReporter()
	{
	}

	public static void report(String name)
	{
		// With no parameters, a null map is passed on.
		Analytics.report(name, null);
	}

	public static void report(String name, Map params)
	{
		Analytics.report(name, params);
	}

	/**
	 * Builds a fresh map with the keys "id" and "name".
	 */
	public static void report(String name, String deviceId, String deviceName)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", deviceId);
		params.put("name", deviceName);
		Analytics.report(name, params);
	}
}
