package com.hpplay.link;

import android.content.Context;

import com.hpplay.airplay.AirPlaySession;
import com.hpplay.analytics.Analytics;
import com.hpplay.callback.CastCallback;
import com.hpplay.callback.ResultCallback;
import com.hpplay.callback.StateListener;
import com.hpplay.device.DeviceInfo;
import com.hpplay.sysinfo.DeviceManager;

import java.util.List;

/**
 * Shared state of a cast: the app context, the receiver in use, the control client
 * (LeLinkClient) and the AirPlay session. The tasks it starts run through BaseTask.
 */
public final class LinkManager
{
	private static LinkManager instance;

	Context context;
	// the receiver in use, as the sessions see it
	DeviceInfo device;
	AirPlaySession airPlaySession;
	boolean reconnectPending;
	LeLinkClient client;
	// 1 video push, 2 screen mirror
	public int linkType;
	public CastCallback connectListener;

	private com.hpplay.model.DeviceInfo currentDevice;
	// the video address of the current push
	private String pushUrl;

	public static synchronized LinkManager getInstance()
	{
		if (instance == null)
		{
			instance = new LinkManager();
		}
		return instance;
	}

	/**
	 * Takes the app context on the first call and starts the module: the receiver config, this
	 * phone's facts and the shared data.
	 */
	public final synchronized void init(Context c)
	{
		if (context != null)
		{
			return;
		}
		context = c.getApplicationContext();
		Analytics.channel = context.getPackageName();
		new FetchConfigTask(this);
		new FetchClientInfoTask(this);
		new Thread(new ScrubRunnable(this)).start();
	}

	public final Context getContext()
	{
		return context;
	}

	public final com.hpplay.model.DeviceInfo getCurrentDevice()
	{
		return currentDevice;
	}

	public final List<com.hpplay.model.DeviceInfo> getDevices()
	{
		return DeviceManager.getInstance().devices;
	}

	// points the control client at the device; a client on another device drops its connection
	private void useDevice(com.hpplay.model.DeviceInfo d)
	{
		currentDevice = d;
		device = d;
		client = LeLinkClient.getInstance();
		if (client.device != d)
		{
			client.closeConnections();
		}
		client.context = context;
		client.device = d;
	}

	/**
	 * Connects the control client to the device: its BackgroundPlay request opens the connection,
	 * and its result (true when the receiver answered) goes to resultCallback.
	 */
	public final void connect(com.hpplay.model.DeviceInfo d, ResultCallback resultCallback, StateListener stateListener)
	{
		useDevice(d);
		client.callback = stateListener;
		client.startBackgroundPlay(resultCallback);
	}

	/**
	 * Makes the device the one that the video is pushed to.
	 */
	public final void startPush(com.hpplay.model.DeviceInfo d, String videoUrl)
	{
		useDevice(d);
		pushUrl = videoUrl;
	}

	/**
	 * Asks the receiver to play url (the pushed video address when url is null) from
	 * startPosition (seconds); the result, true when it plays, goes to callback. Priorities are not
	 * queued differently: one video plays at a time.
	 */
	public final void play(ResultCallback callback, String url, int startPosition, int priority)
	{
		if (client == null)
		{
			client = LeLinkClient.getInstance();
		}
		new VideoPlayTask(client, callback, url != null ? url : pushUrl, startPosition, null);
	}

	/**
	 * The receiver asked for authorisation (401): the connection is reset at the next disconnect.
	 */
	public final void authorize()
	{
		reconnectPending = true;
	}

	/**
	 * Stops what the receiver plays over the AirPlay session.
	 */
	public final void startTask()
	{
		new ConnectionTask(this);
	}

	final void resetConnection()
	{
		if (client != null)
		{
			client.closeConnections();
		}
	}

	/**
	 * Closes the control connection and the AirPlay session.
	 */
	public final void disconnect()
	{
		if (client != null)
		{
			client.closeConnections();
		}
		new DisconnectTask2(this);
	}

	/**
	 * Forgets the receiver and the client. A disconnect still pending ends the AirPlay session.
	 */
	public final void release()
	{
		if (client != null)
		{
			client.release();
			client = null;
		}
		currentDevice = null;
		device = null;
	}
}
