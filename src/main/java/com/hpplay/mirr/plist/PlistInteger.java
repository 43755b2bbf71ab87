/*
 * Integer value of a property list, held as a long; toString prints it in decimal.
 */
package com.hpplay.mirr.plist;

public final class PlistInteger extends PlistValue
{
	public final long value;

	public PlistInteger(long value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
