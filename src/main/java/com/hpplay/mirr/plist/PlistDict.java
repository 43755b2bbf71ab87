/*
 * Key to value map of a property list, filled by PlistReader and read with get; the String and
 * long put overloads wrap their argument in a PlistString or PlistInteger first.
 */
package com.hpplay.mirr.plist;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dict; entries keep the order in which they were put.
 */
public final class PlistDict extends PlistValue
{
	public final Map<String, PlistValue> map = new LinkedHashMap<String, PlistValue>();

	public void put(String key, PlistValue value)
	{
		// A repeated key replaces the value but keeps the position of its first put.
		map.put(key, value);
	}

	public void put(String key, String value)
	{
		map.put(key, new PlistString(value));
	}

	public void put(String key, long value)
	{
		map.put(key, new PlistInteger(value));
	}

	public PlistValue get(String key)
	{
		return map.get(key);
	}

	@Override
	public String toString()
	{
		return map.toString();
	}
}
