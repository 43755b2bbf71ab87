package com.hpplay.model;

/**
 * Facts about this phone that play and mirror requests send to the receiver as Client-Info.
 */
public class DeviceDetails
{
	public String name;
	public String mac;
	public String model;
	public String version;
	public String imei;
	public String idfa;
	public String ip;
	public String cpu;
	public String memory;
	public String flash;
	public String router;
}
