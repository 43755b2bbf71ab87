/*
 * Sends POST /rate with value 1.000000 when enabled and 0.000000 otherwise through the shared
 * LeLinkClient. It returns Boolean true only when the reply contains 200 OK. Without a client
 * device no request is sent and false is returned.
 */
package com.hpplay.link;

import java.util.Map;

import com.hpplay.analytics.Analytics;
import com.hpplay.sysinfo.Logger;
import com.hpplay.task.BaseTask;

final class RateVideoTask extends BaseTask
{
	final LeLinkClient client;
	final boolean enabled;
	
	RateVideoTask(LeLinkClient client, boolean enabled)
	{
		super(null, 0);
		this.client = client;
		this.enabled = enabled;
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
			StringBuffer sb;
			if (enabled)
			{
				sb = new StringBuffer();
				sb.append("POST /rate?value=1.000000 HTTP/1.1\r\n");
			}
			else
			{
				sb = new StringBuffer();
				sb.append("POST /rate?value=0.000000 HTTP/1.1\r\n");
			}
			
			sb.append("DeviceType: " + "Android\r\n");
			sb.append("User-Agent: " + "HappyCast3,1\r\n");
			sb.append("Content-Length: " + "0\r\n");
			sb.append("X-LeLink-Session-ID: " + client.sessionId + "\r\n");
			sb.append("\r\n");
			Logger.verbose();
			// sendRequest may reconnect first, which gives the socket a new sessionId, but this
			// header already holds the value read before the call.
			String s2 = client.sendRequest(sb.toString().getBytes());
			Logger.verbose();
			// On the com.hpplay.lebo channel an echoed request also passes, because sendRequest
			// rewrites it to 200 OK; success also records an analytics event.
			if (s2.contains("200 OK"))
			{
				Analytics.event("乐联控制TV端播放暂停", (Map) null);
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
