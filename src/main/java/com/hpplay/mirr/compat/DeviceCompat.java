package com.hpplay.mirr.compat;

import java.io.File;

/**
 * What this phone allows for mirroring sound.
 */
public final class DeviceCompat
{
	private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

	private DeviceCompat()
	{
	}

	/**
	 * True when an su binary is present, so the sound can be read as root.
	 */
	public static boolean isRooted()
	{
		for (String path : SU_PATHS)
		{
			if (new File(path).exists())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The phone's own sound can be captured for the receiver (as root).
	 */
	public static boolean isSupported()
	{
		return isRooted();
	}
}
