/*
 * Immutable property-list real holding one double; toString prints Java's decimal form.
 */
package com.hpplay.mirr.plist;

public final class PlistReal extends PlistValue
{
	public final double value;

	public PlistReal(double value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
