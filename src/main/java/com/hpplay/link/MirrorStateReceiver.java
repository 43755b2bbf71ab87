/*
 * Broadcast receiver that maps mirror broadcasts to the activity's connectState: the
 * mirrorsconnected action sets 1 and any other action sets 2, and both post -3 so HpplayHandler
 * passes the state to deviceView.
 */
package com.hpplay.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MirrorStateReceiver extends BroadcastReceiver
{
	final HpplayLinkActivity activity;
	
	MirrorStateReceiver(HpplayLinkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if ("com.hpplaysdk.happycast.mirrorsconnected".equals(intent.getAction()))
		{
			if (activity.handler != null)
			{
				activity.handler.sendEmptyMessage(-3);
			}
			
			activity.connectState = 1;
		}
		else
		{
			if (activity.handler != null)
			{
				activity.handler.sendEmptyMessage(-3);
			}
			
			activity.connectState = 2;
		}
	}
}
