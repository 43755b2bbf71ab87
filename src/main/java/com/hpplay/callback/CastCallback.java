package com.hpplay.callback;

/**
 * Told when a cast to the receiver starts, fails or stops.
 */
public interface CastCallback
{
	void onStarted();

	void onFailed();

	void onStopped();
}
