package com.hpplay.link;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.hpplay.callback.ResultCallback;
import com.hpplay.analytics.Analytics;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;
import com.hpplay.task.BaseTask;

/**
 * Asks the receiver to play a video URL from a start position. Returns true only on a 200 OK
 * reply, either direct or after a 499 wait; every other path returns false.
 */
final class VideoPlayTask extends BaseTask {
	final LeLinkClient owner;
	final String url;
	final int startPosition;
	final ResultCallback callback;
	final int flags;

	VideoPlayTask(LeLinkClient client, ResultCallback resultCallback, String playUrl, int position, ResultCallback playCallback) {
		super(resultCallback, 0);
		owner = client;
		url = playUrl;
		startPosition = position;
		callback = playCallback;
		flags = 0;
	}

	@Override
	public final Object execute() {
			// A null or empty URL, or a negative start position, fails before any stats, state or
			// network call.
			if (url == null || TextUtils.isEmpty(url) || startPosition < 0) {
				return Boolean.valueOf(false);
			}
			if (owner.device == null) {
				return false;
			}
			Analytics.onPlayStart("lelink_video", owner.device.name, owner.device.id);
			// A new id is made for every play and stored in the shared static field, so that field
			// only ever holds the latest play's id.
			String contentId = UUID.randomUUID().toString();
			if (null != contentId) {
				if (owner.session == null) {
					owner.session = ConnectionManager.getInstance();
				}
				ConnectionManager.contentUrlId = contentId;
				Logger.traceRequest();
			}
			SystemUtil.setState(1);
			StringBuffer header = new StringBuffer();
			String body;
			// The body is built before the header because Content-Length needs its length. That is
			// its byte count in the same encoding used when the request is sent.
			body = "Content-Location: " + url + "\r\n" + "Start-Position: " + startPosition + "\r\n" + "Content-URLID: " + contentId + "\r\n";
			header.append("POST /play HTTP/1.1\r\n");
			header.append("User-Agent: HappyCast3,1\r\n");
			header.append("DeviceType: Android\r\n");
			header.append("Content-Length: " + body.getBytes().length + "\r\n");
			header.append("Content-Type: text/parameters\r\n");
			header.append("X-LeLink-Session-ID: " + owner.sessionId + "\r\n");
			// Each optional header has its own try, so a failure drops only that line and the
			// request is still sent.
			try {
				header.append("Mobile-Devices-Channel: " + Analytics.channel + "\r\n");
				header.append("Mobile-Devices-Version: " + Analytics.version + "\r\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				header.append("Mobile-Devices-Info: " + owner.buildDeviceJson() + "\r\n");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (SystemUtil.deviceInfo != null) {
				try {
					header.append("Client-Info: " + LeLinkClient.toJson(SystemUtil.deviceInfo) + "\r\n");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The blank line ends the header block, and the body must follow it directly.
			header.append("\r\n");
			header.append(body);

			Logger.traceRequest();
			String head = owner.sendRequest(header.toString().getBytes());
			Logger.traceRequest();

			// 401 and 453 are found in the status line, 200 OK anywhere in the reply, checked in
			// this order. A 401 starts a LinkManager task and the call still reports false.
			String statusLine = head.split("\n", 2)[0];
			if (statusLine.contains("401")) {
				LinkManager linkManager = LinkManager.getInstance();
				new VideoPlayTaskRef(this);
				linkManager.startTask();
				return false;
			} else if (statusLine.contains("453")) {
				LinkManager.getInstance().disconnect();
				return false;
			} else if (head.contains("200 OK")) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("视频地址", url);
				Analytics.onEvent("乐联视频播放", params);
				return true;
			} else if (head.contains("499")) {
				// wait up to 30 seconds for the receiver to confirm, then send the request again
				try {
					// If nothing arrives within 30 seconds, the next check treats it as failure.
					int n = 0;
					for (; owner.inputStream.available() == 0 && n < 30; ++n) {
						Thread.sleep(1000L);
					}
					if (owner.inputStream.available() == 0) {
						return false;
					}
					// The buffer holds at most 1024 bytes. trim() strips the zero bytes left in
					// its unused part.
					byte[] byArray = new byte[1024];
					if (owner.inputStream.read(byArray) > 0) {
						String s3 = new String(byArray);
						if (s3.trim().contains("200 OK")) {
							// The identical request is sent again, with the same Content-URLID.
							String s4 = new String(owner.sendRequest(header.toString().getBytes()));
							if (s4.trim().contains("200 OK")) {
								Analytics.onEvent("视频播放下一集", null);
								return true;
							}
							return false;
						}
						return false;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

		return false;
	}
}
