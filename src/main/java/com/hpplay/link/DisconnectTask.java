package com.hpplay.link;

import com.hpplay.analytics.Analytics;
import com.hpplay.task.BaseTask;

/**
 * Created by closeConnections when a context is set. Executing it stops analytics.
 */
final class DisconnectTask extends BaseTask
{
	final LeLinkClient client;
	
	DisconnectTask(LeLinkClient c1)
	{
		super(null, 0);
		client = c1;
	}
	
	@Override
	public final Object execute()
	{
		Analytics.stop();
		return null;
	}
}
