package com.hpplay.mirr.compat;

import com.hpplay.link.LinkManager;
import com.hpplay.sysinfo.SystemUtil;

/**
 * Before Lollipop the screen can only be mirrored by an app that holds the capture permission.
 */
public final class MirrorCompat
{
	private MirrorCompat()
	{
	}

	public static boolean isSupported()
	{
		return SystemUtil.isCaptureSupported(LinkManager.getInstance().getContext());
	}
}
