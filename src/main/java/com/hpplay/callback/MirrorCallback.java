package com.hpplay.callback;

/**
 * State of a screen mirror session. Without one set in SystemUtil.streamer the same states go out
 * as broadcasts.
 */
public interface MirrorCallback
{
	void onMirrorConnected();

	void onConnectFailed();

	void onStopped();
}
