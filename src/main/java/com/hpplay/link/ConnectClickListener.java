/*
 * Click handler for the connect button: with a selected device and both callbacks present it asks
 * DeviceManager to connect and sets connectPending, so HpplayHandler calls connectToSelected once
 * that device's ip reappears in search results. The dialog is dismissed whether or not a
 * connection started.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.sysinfo.DeviceManager;
import com.hpplay.sysinfo.Logger;

final class ConnectClickListener implements View.OnClickListener
{
	final HpplayLinkActivity activity;
	
	ConnectClickListener(HpplayLinkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		Logger.debug();
		if (activity.selectedDevice != null)
		{
			if ((activity.resultCallback != null) && (activity.stateListener != null))
			{
				DeviceManager.getInstance().connect(activity.context, activity.selectedDevice, activity.resultCallback, activity.stateListener);
				activity.connectPending = true;
			}
		}
		
		if (activity.dialog != null)
		{
			activity.dialog.dismiss();
		}
	}
}
