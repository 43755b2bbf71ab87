package com.hpplay.callback;

/**
 * Receives the result of a BaseTask on the main thread.
 */
public interface ResultCallback
{
	void onResult(Object result);
}
