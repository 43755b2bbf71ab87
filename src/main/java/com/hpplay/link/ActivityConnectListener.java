/*
 * Relays cast connection events to the link activity. Each callback posts message -3 when a
 * handler exists, which makes HpplayHandler pass connectState to deviceView, and then records a
 * code: 0 when started, 2 when stopped and 1 when failed.
 */
package com.hpplay.link;

import com.hpplay.callback.CastCallback;
import com.hpplay.callback.MirrorSession;

final class ActivityConnectListener implements CastCallback
{
	final HpplayLinkActivity activity;
	
	ActivityConnectListener(HpplayLinkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStarted()
	{
		if (activity.handler != null)
		{
			activity.handler.sendEmptyMessage(-3);
			
		}
		// The code is stored even when no handler exists, so a later -3 message from elsewhere
		// still applies it.
		activity.connectState = 0;
		if (activity.mirrorSession != null)
		{
			MirrorSession session = activity.mirrorSession;
		}
	}
	
	@Override
	public final void onStopped()
	{
		if (activity.handler != null)
		{
			activity.handler.sendEmptyMessage(-3);
		}
		activity.connectState = 2;
		if (activity.mirrorSession != null)
		{
			MirrorSession session = activity.mirrorSession;
		}
	}
	
	@Override
	public final void onFailed()
	{
		if (activity.handler != null)
		{
			activity.handler.sendEmptyMessage(-3);
		}
		activity.connectState = 1;
		if (activity.mirrorSession != null)
		{
			MirrorSession session = activity.mirrorSession;
		}
	}
}
