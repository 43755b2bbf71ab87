package com.hpplay.device;

/**
 * Where a receiver is reached: host/address and control port, the mirror data port (learnt in
 * the stream handshake), the size and frame rate the screen is encoded for, and the names sent in
 * requests.
 */
public class DeviceInfo
{
	public String host;
	public String address;
	public int port;
	public int mirrorPort;
	public String clientName;
	public String deviceId;
	public String deviceName;
	public int width = 1280;
	public int height = 720;
	public float frameRate = 30f;
}
