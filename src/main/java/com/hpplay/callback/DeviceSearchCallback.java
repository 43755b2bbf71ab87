package com.hpplay.callback;

import com.hpplay.model.DeviceInfo;

import java.util.List;

/**
 * Result of a receiver search: the devices found, or a failed search.
 */
public interface DeviceSearchCallback
{
	void onDevicesFound(List<DeviceInfo> devices);

	void onSearchFailed();
}
