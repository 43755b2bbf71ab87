package com.hpplay.link;

import android.content.Context;

import com.hpplay.analytics.Analytics;
import com.hpplay.task.BaseTask;

/**
 * Task with no result callback. Executing it calls Analytics.flush.
 */
final class AnalyticsFlushTask extends BaseTask
{
	final LeLinkClient client;
	final Context context;
	
	AnalyticsFlushTask(LeLinkClient c1, Context c2)
	{
		super(null, 0);
		client = c1;
		context = c2;
	}
	
	@Override
	public final Object execute()
	{
		Analytics.flush();
		return null;
	}
}
