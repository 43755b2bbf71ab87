/*
 * Device search callback for the link activity: found devices go straight to the activity's
 * onDevicesFound, and a failed search posts -4, which makes HpplayHandler hide the loading view
 * and show the content view.
 */
package com.hpplay.link;

import com.hpplay.callback.DeviceSearchCallback;
import com.hpplay.model.DeviceInfo;
import com.hpplay.sysinfo.Logger;

import java.util.List;

final class DeviceSearchListener implements DeviceSearchCallback
{
	final HpplayLinkActivity activity;
	
	DeviceSearchListener(HpplayLinkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSearchFailed()
	{
        Logger.verbose();
		if (activity.handler != null)
		{
			activity.handler.sendEmptyMessage(-4);
		}
	}
	
	@Override
	public final void onDevicesFound(List<DeviceInfo> devices)
	{
		activity.onDevicesFound(devices);
	}
}
