/*
 * Immutable property-list string; PlistWriter encodes it from whatever toString returns.
 */
package com.hpplay.mirr.plist;

public final class PlistString extends PlistValue
{
	public final String value;

	public PlistString(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
