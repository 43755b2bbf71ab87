package com.hpplay.callback;

import com.hpplay.model.DeviceInfo;

/**
 * A device was picked in a device list. type is 1 for the video list and 0 for the mirror list.
 */
public interface SelectionCallback
{
	void onSelected(DeviceInfo device, int type);
}
