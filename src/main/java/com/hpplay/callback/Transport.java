package com.hpplay.callback;

import java.util.Map;

/**
 * Receives the events that the receiver pushes over the reverse connection, as key/value pairs.
 */
public interface Transport
{
	void onEvent(Map<String, String> event);
}
