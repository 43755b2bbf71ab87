/*
 * Boolean value of a property list; toString gives true or false.
 */
package com.hpplay.mirr.plist;

public final class PlistBoolean extends PlistValue
{
	public final boolean value;

	public PlistBoolean(boolean value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
