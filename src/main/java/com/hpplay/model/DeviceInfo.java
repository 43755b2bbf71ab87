package com.hpplay.model;

import android.os.Build;

/**
 * A receiver as the device lists show it: its ip and port, name and id. It is also the connection
 * description (com.hpplay.device.DeviceInfo) that the sessions use, so one object serves both.
 */
public class DeviceInfo extends com.hpplay.device.DeviceInfo
{
	public String ip;
	public String id;
	public String name;

	public DeviceInfo(String name, String ip, int port)
	{
		this.ip = ip;
		this.port = port;
		this.name = name;
		this.id = ip + ":" + port;
		host = ip;
		address = ip;
		deviceId = id;
		deviceName = name;
		// the client name sent to the receiver is this phone's model
		clientName = Build.MODEL;
	}
}
