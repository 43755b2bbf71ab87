package com.hpplay.audioread;

/**
 * Stand-in for the casting module's native AAC-ELD encoder (a JNI library). This phone has no
 * such library: every encode call fails, so the caller drops the chunk.
 */
public final class audioencode
{
	private static audioencode instance;

	public static synchronized audioencode getInstance()
	{
		if (instance == null)
		{
			instance = new audioencode();
		}
		return instance;
	}

	public int InitFdkEncoder(int bitRate, int sampleRate)
	{
		return -1;
	}

	/**
	 * 0 when out holds an encoded frame of outLen[0] bytes; here always -1.
	 */
	public int FdkEncodeAudio(byte[] out, int[] outLen, byte[] in, int inLen)
	{
		outLen[0] = 0;
		return -1;
	}

	public void CloseFdkEncoder()
	{
	}
}
