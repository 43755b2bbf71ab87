package com.hpplay.airplay.server.core.base;

/**
 * A job over local files that runs on its own thread once started.
 */
public abstract class FileTask implements Runnable
{
	private Thread thread;

	public synchronized void start()
	{
		if (thread == null)
		{
			thread = new Thread(this, getClass().getSimpleName());
			thread.start();
		}
	}
}
