package com.hpplay.callback;

/**
 * State of the link to the receiver and of the playback on it.
 */
public interface StateListener
{
	void onPlay();

	void onIdle();

	void onError();

	void onStop();

	/**
	 * The receiver is taken by another phone. Listeners that don't care keep this empty body.
	 */
	default void onOccupied()
	{
	}

	/**
	 * The event connection to the receiver ended.
	 */
	default void onDisconnected()
	{
	}
}
