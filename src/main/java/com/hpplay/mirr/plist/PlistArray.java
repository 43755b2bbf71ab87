/*
 * Array value of a parsed property list; toString prints the items in order inside brackets.
 */
package com.hpplay.mirr.plist;

import java.util.Arrays;

public final class PlistArray extends PlistValue
{
	public final PlistValue[] items;

	public PlistArray(PlistValue[] items)
	{
		this.items = items;
	}

	@Override
	public String toString()
	{
		return Arrays.toString(items);
	}
}
