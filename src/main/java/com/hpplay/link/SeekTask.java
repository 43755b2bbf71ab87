/*
 * Sends POST /scrub with a target position through the shared LeLinkClient and returns Boolean
 * true only when the reply contains 200 OK. Without a client device no request is sent and false
 * is returned.
 */
package com.hpplay.link;

import java.util.Map;

import com.hpplay.analytics.Analytics;
import com.hpplay.sysinfo.Logger;
import com.hpplay.task.BaseTask;

final class SeekTask extends BaseTask
{
	final int position;
	final LeLinkClient client;
	
	SeekTask(LeLinkClient client, int position)
	{
		super(null, 0);
		this.client = client;
		this.position = position;
	}
	
	@Override
	public final Object execute()
	{
		boolean success = false;
		if (client.device == null)
		{
			success = false;
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			// Negative positions are clamped to 0, e.g. -5 sends position=0 while 90 sends
			// position=90.
			if (position < 0)
			{
				sb.append("POST /scrub?position=0 HTTP/1.1\r\n");
			}
			else
			{
				sb.append("POST /scrub?position=" + position + " HTTP/1.1\r\n");
			}
			
			sb.append("DeviceType: " + "Android\r\n");
			sb.append("User-Agent: " + "HappyCast3,1\r\n");
			sb.append("X-LeLink-Session-ID: " + client.sessionId + "\r\n");
			sb.append("Content-Length: " + "0\r\n");
			sb.append("\r\n");
			Logger.verbose();
			String s2 = client.sendRequest(sb.toString().getBytes());
			Logger.verbose();
			// Success records an analytics event; an empty reply after a failed send gives false.
			if (s2.contains("200 OK"))
			{
				Analytics.event("乐联控制TV端播放进度", (Map) null);
				success = true;
			}
			else
			{
				success = false;
			}
		}
		
		return Boolean.valueOf(success);
	}
}
