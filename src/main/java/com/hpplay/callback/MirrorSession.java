package com.hpplay.callback;

import android.content.Context;
import android.util.DisplayMetrics;

import com.hpplay.device.DeviceInfo;
import com.hpplay.mirr.mirr.ScreenCaster;
import com.hpplay.sysinfo.SystemUtil;

/**
 * One screen mirror session to a receiver: a ScreenCaster started for the device. stopClient ends
 * it; a stopped session is not started again.
 */
public final class MirrorSession
{
	// 4 Mbit/s for the encoded screen
	private static final int BIT_RATE = 4 * 1024 * 1024;

	private ScreenCaster caster;

	public MirrorSession(Context context, DeviceInfo device)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int w = SystemUtil.screenWidth > 0 ? SystemUtil.screenWidth : dm.widthPixels;
		int h = SystemUtil.screenHeight > 0 ? SystemUtil.screenHeight : dm.heightPixels;
		caster = new ScreenCaster(BIT_RATE, dm.densityDpi, context.getApplicationContext(), device, w, h);
	}

	public final synchronized void start()
	{
		if (caster != null && caster.getState() == Thread.State.NEW)
		{
			caster.start();
		}
	}

	public final synchronized void stopClient()
	{
		if (caster != null)
		{
			caster.shutdown();
			caster = null;
		}
	}
}
