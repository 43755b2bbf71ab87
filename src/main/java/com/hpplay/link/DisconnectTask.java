/*
 * Task with no result callback whose execute calls Analytics.stop() and returns null;
 * closeConnections creates it when a context is set.
 */
package com.hpplay.link;

import com.hpplay.analytics.Analytics;
import com.hpplay.task.BaseTask;

final class DisconnectTask extends BaseTask
{
	final LeLinkClient client;
	
	DisconnectTask(LeLinkClient client)
	{
		super(null, 0);
		this.client = client;
	}
	
	@Override
	public final Object execute()
	{
		Analytics.stop();
		return null;
	}
}
