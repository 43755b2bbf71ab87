/*
 * Keeps one shared socket connection to a receiver device and reports how the connection went.
 * connect() or connectSocket() store the caller's data and create a task that closes any old
 * socket, sets state to 1 and calls openSocket(). openSocket() connects, sends a reverse-upgrade
 * request and then a scrub request, and reports success to the StateListener or, without one,
 * sends a broadcast. closeSocket() resets state to -1 and drops the streams. openSocket() builds a
 * new socket only while output is null.
 */
package com.hpplay.link;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import com.hpplay.callback.StateListener;
import com.hpplay.callback.StatusListener;
import com.hpplay.callback.Transport;
import com.hpplay.callback.TransportHandler;
import com.hpplay.device.DeviceInfo;
import com.hpplay.device.SessionInfo;
import com.hpplay.analytics.Analytics;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

public final class ConnectionManager {
	/**
	 * Created lazily by getInstance() and shared by every caller.
	 */
	static ConnectionManager instance;

	private Socket socket;
	String sessionId;
	DeviceInfo device;
	/**
	 * Set to -1 by closeSocket() and to 1 by the connect tasks or by a reconnect in
	 * sendAndReceive(); connect() and connectSocket() create no task only when output exists and
	 * state is 1.
	 */
	int state = -1;

	StatusListener status;

	boolean connected;

	StateListener callback;

	static String contentUrlId;

	SessionInfo session;

	Transport listener;

	OutputStream output;
	InputStream input;
	TransportHandler pendingTask;

	/**
	 * 获取唯一实例
	 */

	public static synchronized ConnectionManager getInstance() {
		if (instance == null)
			instance = new ConnectionManager();
		return instance;
	}

	/**
	 * Writes data and does one read() into a fixed 2048-byte buffer, which may fill only part of
	 * it; the unread rest stays zero and a longer reply is cut. A null stream skips that step. On
	 * IOException it closes, sets state 1 and calls openSocket() again, which resends the reverse
	 * and scrub requests. The caller gets the buffer either way.
	 */
	private byte[] sendAndReceive(final byte[] data) {
		byte[] readBytes = new byte[2048];
		try {

			if (output != null) {

				output.write(data);
			}
			if (input != null) {
				input.read(readBytes);
			}

		} catch (IOException e) {
			Logger.traceRequest();
			closeSocket();
			state = 1;
			openSocket();
			e.printStackTrace();
		}
		return readBytes;
	}

	/**
	 * Sends an upgrade request with an empty body, tagged with the current sessionId; openSocket()
	 * ignores the reply bytes this returns.
	 */
	private byte[] sendReverseRequest() {
		StringBuffer head = new StringBuffer();
		head.append("POST /reverse HTTP/1.1\r\n");
		head.append("Upgrade: PTTH/1.0\r\n");
		head.append("Connection: Upgrade\r\n");
		head.append("X-LeLink-Purpose: event\r\n");
		head.append("Content-Length: 0\r\n");
		head.append("User-Agent: HappyCast3,1\r\n");
		head.append("X-LeLink-Session-ID: " + sessionId + "\r\n");
		head.append("LeLink-ET: 0\r\n");
		head.append("\r\n");
		return sendAndReceive(head.toString().getBytes());
	}

	private void sendScrubRequest() {
		StringBuffer request = new StringBuffer();

		// The payload is built first because its length fills Content-Length; length() counts
		// chars, which equals bytes here since the JSON holds only ASCII.
		final String payload = buildScrubPayload();
		request.append("GET /app_scrub HTTP/1.1\r\n");
		request.append("User-Agent: HappyCast3,1\r\n");
		request.append("X-LeLink-Session-ID: " + sessionId + "\r\n");
		request.append("Content-Length: " + payload.length() + "\r\n");
		request.append("\r\n");
		request.append(payload);
		Logger.traceConnection();

		// The finished request and this manager are passed to a new LinkSessionTask; this method
		// writes nothing to the socket itself.
		new LinkSessionTask(this, request);
	}

	/**
	 * Builds a JSON object with four fixed string fields; a JSONException is only logged, leaving
	 * whatever was put before it.
	 */
	private static String buildScrubPayload() {
		JSONObject json = new JSONObject();
		try {
			json.put("source", "7");
			json.put("para", "ReturnCode");
			json.put("para_type", "int");
			json.put("para_value", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * 连接socket 并把命令通过socket发送
	 *
	 */

	public final void connect(DeviceInfo configInfo, String sesionId, StateListener cb) {
		sessionId = sesionId;
		device = configInfo;
		callback = null;
		callback = cb;

		// Device, session id and callback are replaced in every case; a SessionConnectTask is
		// created unless a socket is already open with state 1.
		if (output == null || state != 1) {
			Logger.traceConnection();
			SessionConnectTask task = new SessionConnectTask(this);
		}
	}

	public final void connectSocket(Transport transport) {
		Logger.traceConnection();
		listener = transport;
		// Only the Transport is stored here, so device and sessionId must already be set by
		// connect() for openSocket() to connect.
		if (output == null || state != 1) {
			Logger.traceConnection();
			InitSocketTask task = new InitSocketTask(this);
		}
	}

	/**
	 * Synchronized on the manager, so calls from different tasks run one at a time; a reconnect
	 * from sendAndReceive() inside it re-enters the same lock.
	 */
	final synchronized void openSocket() {
		Logger.traceState();
		try {
			// 安全检查
			if (device == null) {
				Analytics.onEvent("connect_error_201", null);
			}
			if (device.port <= 0) {
				Analytics.onEvent("connect_error_202", null);
			}
			// A socket is built only while output is null, which is why both connect tasks call
			// closeSocket() first.
			if (device != null && device.port > 0 && output == null) {
				Logger.traceConnection();
				Logger.traceConnection();
				socket = new Socket();
				socket.setReceiveBufferSize(16 * 1024);
				// The connect waits at most 5000 ms; a timeout throws and sends control to the
				// retry below.
				socket.connect(new InetSocketAddress(device.address, device.port), 5000);
				socket.setReuseAddress(true);
				input = socket.getInputStream();
				output = socket.getOutputStream();
				Logger.traceConnection();
				// Order matters: reverse request, then scrub request, then the success report, all
				// on the same new socket.
				sendReverseRequest();
				sendScrubRequest();
				reportConnected();
			}

		} catch (Exception e) {
			// Any failure closes the socket and retries once, without the receive-buffer setting.
			// Only a second failure calls the listener's onError() and clears SystemUtil.configInfo.
			Analytics.onEvent("connect_error_203", null);
			closeSocket();
			// retry the connection once
			try {
				Logger.traceConnection();
				// With no usable device, the retry returns without calling the callback.
				if (device == null || device.port <= 0) {
					return;
				}
				socket = new Socket();
				socket.connect(new InetSocketAddress(device.address, device.port), 5000);
				socket.setReuseAddress(true);
				input = socket.getInputStream();
				output = socket.getOutputStream();
				sendReverseRequest();
				sendScrubRequest();
				reportConnected();
			} catch (Exception e2) {
				Analytics.onEvent("connect_error_203", null);
				if (callback != null) {
					callback.onError();
					SystemUtil.configInfo = null;
				}
				e2.printStackTrace();
			}
			e.printStackTrace();
		}
	}

	/**
	 * With a StateListener, calls onPlay() and records the device in SystemUtil.configInfo as the
	 * connected one; without a listener it only broadcasts the connect action.
	 */
	private void reportConnected() {
		if (callback != null) {
			callback.onPlay();
			SystemUtil.configInfo = device;
			Analytics.onEvent("connect_ok_200", null);
			Logger.traceState();
		} else {
			SystemUtil.sendBroadcast2("com.hpplay.happycast.connect");
		}
	}

	/**
	 * Closes output, input and socket in turn; each field is set to null only after its own close
	 * returns normally.
	 */
	public final void closeSocket() {
		try {

			state = -1;
			connected = false;
			Logger.traceConnection();
			if (output != null) {
				Logger.traceConnection();
				try {
					output.close();
					output = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
					input = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (socket != null) {
				try {
					socket.close();
					socket = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
