/*
 * Asks the receiver to raise or lower its volume with one request that has an empty body; increase
 * chooses the add or sub endpoint. It returns true only when the reply contains 200 OK, and
 * returns false without sending when the client has no device.
 */
package com.hpplay.link;

import com.hpplay.analytics.Analytics;
import com.hpplay.sysinfo.Logger;
import com.hpplay.task.BaseTask;

final class VolumeAdjustTask extends BaseTask {
	final LeLinkClient session;
	final boolean increase;

	VolumeAdjustTask(LeLinkClient client,boolean increase) {
		super(null, 0);
		session = client;
		this.increase = increase;
	}

	@Override
	public final Object execute() {
		if (session.device == null) {
			return false;
		}
		StringBuffer header = new StringBuffer();
		if (increase) {
			header.append("POST /add_volume HTTP/1.1\r\n");
		} else {
			header.append("POST /sub_volume HTTP/1.1\r\n");
		}
		header.append("DeviceType: Android\r\n");
		header.append("User-Agent: HappyCast3,1\r\n");
		header.append("Content-Length: 0\r\n");
		header.append("X-LeLink-Session-ID: " + session.sessionId + "\r\n");
		header.append("\r\n");
		Logger.traceRequest();
		String head = session.sendRequest(header.toString().getBytes());
		Logger.traceRequest();
		// 200 OK is matched anywhere in the reply, not only in the status line.
		if (head.contains("200 OK")) {
			Analytics.onEvent("乐联控制TV端音量", null);
			return true;
		}
		return false;
	}
}
