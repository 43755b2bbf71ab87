/*
 * Task built with a null callback and 0 for BaseTask whose execute calls Analytics.flush() and
 * returns null.
 */
package com.hpplay.link;

import android.content.Context;

import com.hpplay.analytics.Analytics;
import com.hpplay.task.BaseTask;

final class AnalyticsFlushTask extends BaseTask
{
	final LeLinkClient client;
	final Context context;
	
	AnalyticsFlushTask(LeLinkClient client, Context context)
	{
		super(null, 0);
		this.client = client;
		this.context = context;
	}
	
	@Override
	public final Object execute()
	{
		Analytics.flush();
		return null;
	}
}
