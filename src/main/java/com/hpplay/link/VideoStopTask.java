/*
 * Sends a stop request with an empty body over the LeLinkClient's connection. It reports whether
 * the reply contains 200 OK. Before sending, it records the stop in analytics and sets SystemUtil
 * state to -1, so the local state changes even if the receiver refuses.
 */
package com.hpplay.link;

import com.hpplay.analytics.Analytics;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;
import com.hpplay.task.BaseTask;

public final class VideoStopTask extends BaseTask {
	final LeLinkClient session;

	public VideoStopTask(LeLinkClient client) {
		super(null, 0);
		session = client;
	}

	@Override
	public final Object execute() {
		Boolean isOk = false;

			// Without a device, nothing is sent and no state or analytics change happens.
			if (session.device == null) {
				return false;
			}
			Analytics.onPlayStop("lelink_video");
			SystemUtil.setState(-1);
			StringBuffer header = new StringBuffer();
			header.append("POST /stop HTTP/1.1\r\n");
			header.append("User-Agent: HappyCast3,1\r\n");
			header.append("DeviceType: Android\r\n");
			header.append("Content-Length: 0\r\n");
			header.append("X-LeLink-Session-ID: " + session.sessionId + "\r\n");
			header.append("\r\n");
			Logger.traceRequest();
			String head = session.sendRequest(header.toString().getBytes());
			Logger.traceRequest();

			if (head.contains("200 OK")) {
				Analytics.onEvent("乐联视频播放退出", null);
				return true;
			}

		return isOk;
	}
}
