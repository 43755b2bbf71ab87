/*
 * Sends one music play request for a URL and start position over the LeLinkClient's connection and
 * turns the reply into true or false. It publishes a fresh content id on ConnectionManager, builds
 * headers plus a parameter body, and sends them through owner.sendRequest(). Replies 401 and 453
 * hand control to LinkManager. A 499 makes it wait for a further reply on the same stream and then
 * resend.
 */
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

final class MusicPlayTask extends BaseTask {
	final LeLinkClient owner;
	final String url;
	final int startPosition;
	final ResultCallback callback;
	final int flags;

	MusicPlayTask(LeLinkClient client, ResultCallback resultCallback, String playUrl, int position, ResultCallback playCallback) {
		super(resultCallback, 0);
		owner = client;
		url = playUrl;
		startPosition = position;
		callback = playCallback;
		flags = 0;
	}

	@Override
	public final Object execute() {
		// A null or empty URL or a negative position fails before any analytics or state change.
		if (url == null || TextUtils.isEmpty(url) || startPosition < 0) {
			return Boolean.valueOf(false);
		}
		if (owner.device == null) {
			return false;
		}
		Analytics.onPlayStart("lelink_music", owner.device.name, owner.device.id);
		// randomUUID() never returns null, so the block always runs; on first use it attaches the
		// shared ConnectionManager to the owner.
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
		// The body comes first because its length fills Content-Length. That is a byte count in
		// the same default encoding that the request is sent in.
		body = "Content-Location: " + url + "\r\n" + "Start-Position: " + startPosition + "\r\n" + "Content-URLID: " + contentId + "\r\n";
		header.append("POST /music_play HTTP/1.1\r\n");
		header.append("User-Agent: HappyCast3,1\r\n");
		header.append("DeviceType: Android\r\n");
		header.append("Content-Length: " + body.getBytes().length + "\r\n");
		header.append("Content-Type: text/parameters\r\n");
		header.append("X-LeLink-Session-ID: " + owner.sessionId + "\r\n");
		try {
			// These optional headers are each guarded; an exception only drops that header and the
			// request is still sent.
			header.append("Mobile-Devices-Channel: " + Analytics.channel + "\r\n");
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
		header.append("\r\n");
		header.append(body);
		Logger.traceRequest();
		String head = owner.sendRequest(header.toString().getBytes());
		Logger.traceRequest();
		// 401 and 453 are matched in the status line, 200 OK in the whole reply, in this order.
		// A 401 starts a LinkManager task and still returns false.
		String statusLine = head.split("\n", 2)[0];
		if (statusLine.contains("401")) {
			LinkManager linkManager = LinkManager.getInstance();
			new MusicPlayTaskRef(this);
			linkManager.startTask();
			return false;
		} else if (statusLine.contains("453")) {
			Logger.traceConnection();
			// A 453 tears down the LinkManager connection before reporting failure.
			LinkManager.getInstance().disconnect();
			return false;
		} else if (head.contains("200 OK")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("音频地址", url);
			Analytics.onEvent("乐联音频播放", params);
			return true;
		} else if (head.contains("499")) {
			// wait up to 30 seconds for the receiver to confirm, then send the request again
			try {
				// If nothing arrives within 30 seconds, the next check treats it as failure.
				int n = 0;
				// Polls available() once a second, so the wait ends as soon as any byte arrives,
				// after at most 30 sleeps.
				for (; owner.inputStream.available() == 0 && n < 30; ++n) {
					Thread.sleep(1000L);
				}
				if (owner.inputStream.available() == 0) {
					return false;
				}
				byte[] byArray = new byte[1024];
				// Only this one read of up to 1024 bytes is checked; on 200 OK the same header and
				// body are sent again, with the same content id.
				boolean isOk = owner.inputStream.read(byArray) > 0;
				if (isOk) {
					String s3 = new String(byArray);
					if (s3.trim().contains("200 OK")) {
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

		// Any other reply, an empty read, or an exception during the wait ends here as false.
		return false;
	}
}
