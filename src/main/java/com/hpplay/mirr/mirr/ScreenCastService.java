package com.hpplay.mirr.mirr;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hpplay.sysinfo.SystemUtil;

/**
 * Keeps the app running while the screen is mirrored (MirrorManager starts and stops it). When
 * it is destroyed the mirror session ends with it.
 */
public class ScreenCastService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy()
	{
		if (SystemUtil.mirrorSession != null)
		{
			SystemUtil.mirrorSession.stopClient();
			SystemUtil.mirrorSession = null;
		}
		super.onDestroy();
	}
}
