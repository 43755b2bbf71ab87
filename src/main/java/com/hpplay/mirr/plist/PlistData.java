/*
 * Binary data value of a property list; toString shows the bytes as Base64 without line breaks.
 */
package com.hpplay.mirr.plist;

import android.util.Base64;

public final class PlistData extends PlistValue
{
	public final byte[] value;

	public PlistData(byte[] value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return Base64.encodeToString(value, Base64.NO_WRAP);
	}
}
