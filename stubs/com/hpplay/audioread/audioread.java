package com.hpplay.audioread;

/**
 * Stand-in for the casting module's native sound reader (a JNI library that reads the phone's
 * own sound as root). This phone has no such library: nothing is read.
 */
public final class audioread
{
	private static audioread instance;

	public static synchronized audioread getInstance()
	{
		if (instance == null)
		{
			instance = new audioread();
		}
		return instance;
	}

	public int open()
	{
		return -1;
	}

	/**
	 * Bytes read, or -1 when nothing can be read.
	 */
	public int read(byte[] buffer, int size)
	{
		return -1;
	}

	public void release()
	{
	}
}
