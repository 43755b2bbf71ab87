package com.hpplay.mirr.mirr;

import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

/**
 * Started when the public virtual display was refused. Once the encoder thread has released its
 * encoder, the mirror start is reported as failed.
 */
final class DisplayFallbackThread extends Thread
{
	final ScreenCaster.EncoderThread encoderThread;

	DisplayFallbackThread(ScreenCaster.EncoderThread encoderThread)
	{
		super("DisplayFallback");
		this.encoderThread = encoderThread;
	}

	@Override
	public final void run()
	{
		try
		{
			encoderThread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		Logger.e();
		if (SystemUtil.streamer != null)
		{
			SystemUtil.streamer.onConnectFailed();
		}
		else
		{
			SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.connectfail");
		}
	}
}
