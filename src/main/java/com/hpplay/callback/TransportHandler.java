package com.hpplay.callback;

/**
 * Waits for a TransportData message from the receiver.
 */
public interface TransportHandler
{
	void onTransportData();
}
