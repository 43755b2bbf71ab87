package com.hpplay.screenread;

/**
 * Stand-in for the casting module's native screen reader (a JNI library that encodes the screen
 * to H.264 before Lollipop). This phone has no such library: open fails, so no frame is read.
 */
public final class screenread
{
	private static screenread instance;

	public static synchronized screenread getInstance()
	{
		if (instance == null)
		{
			instance = new screenread();
		}
		return instance;
	}

	/**
	 * 0 when the reader started; here always -1 (no native reader).
	 */
	public int open(int frameRate, int width, int height, int bitRate, int keyFrameInterval)
	{
		return -1;
	}

	/**
	 * Bytes of one encoded frame, or -1 when nothing can be read.
	 */
	public int read(byte[] buffer, int capacity)
	{
		return -1;
	}

	public void close()
	{
	}
}
