/*
 * Runs one RTSP control session with a receiver on its own thread. run connects with a 5-second
 * timeout and sends ANNOUNCE with an SDP body for 44.1 kHz stereo AAC-ELD. It follows with SETUP
 * for audio and video, RECORD, GET_PARAMETER and SET_PARAMETER, numbered CSeq 0 to 5. It then
 * builds the audio pipeline for the server port taken from the audio SETUP reply and sends OPTIONS
 * every 5 seconds until stopped or disconnected, finishing with TEARDOWN. stopClient, called from
 * another thread, raises the stop flag and releases the pipeline's audio, codec and socket
 * resources.
 */
package com.hpplay.mirr.airplay;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 连接管理类.客户端与设置端建立Airplay连接. 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public final class AirPlayClient extends Thread {

	/**
	 * Only stores the target; nothing connects until the thread is started and run executes.
	 */
	public AirPlayClient(Context context, String ip, int port) {
		this.host = ip;
		this.port = port;
		this.context = context;
		new StringBuilder("raop_device_ip=").append(this.host)
				.append(",raop_device_port=").append(this.port);
		Logger.debug();
	}

	public final void stopClient() {
		// Set before releasing, so run's keep-alive loop sends TEARDOWN at its next check, which
		// follows the current 5-second sleep.
		stopped.set(true);
		if (this.pipeline != null) {
			AudioCaptureThread capture = this.pipeline;
			Logger.debug();
			// release the capture pipeline's resources
			capture.stopped = true;
			// Each resource is null-checked so a partly built pipeline can be released; the
			// pipeline reference is cleared below even if a step throws.
			try {
				if (capture.echoCanceler != null) {
					capture.echoCanceler.setEnabled(false);
					capture.echoCanceler.release();
					capture.echoCanceler = null;
				}
				if (capture.noiseSuppressor != null) {
					capture.noiseSuppressor.setEnabled(false);
					capture.noiseSuppressor.release();
				}
				if (capture.socket != null) {
					capture.socket.close();
					capture.socket = null;
				}
				if (capture.audioRecord != null) {
					// An exception from stop or release is swallowed so the codec and encoder
					// below are still released.
					try {
						capture.audioRecord.stop();
						capture.audioRecord.release();
					} catch (Exception e) {
					}
				}
				if (capture.mediaCodec != null) {
					capture.mediaCodec.release();
					capture.mediaCodec = null;
				}
				if (capture.encoder != null) {
					capture.encoder.CloseFdkEncoder();
					capture.encoder = null;
				}
				capture.inputBuffer = null;
				capture.outputBuffer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.pipeline = null;
		}
	}

	private Context context;

	/**
	 * Shared by every read in run; a reply longer than 4096 bytes leaves its remainder in the
	 * stream for the next read.
	 */
	private byte[] buffer = new byte[4096];

	private String host;

	private int port;

	/**
	 * Written by stopClient on another thread and polled by run, hence atomic.
	 */
	private AtomicBoolean stopped = new AtomicBoolean(false);

	private AudioCaptureThread pipeline;

	@Override
	public final void run() {

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		// Without Wi-Fi info the thread ends before any socket is made.
		if (wifiinfo == null) {
			Logger.debug();
			return;
		}
		Socket socket = new Socket();

		try {
			// A missing host, a port of 0 or less, or a connect that fails within 5000 ms ends run
			// quietly.
			if (this.host != null && this.port > 0) {
				socket.connect(new InetSocketAddress(this.host, this.port),
						5000);
			} else {
				return;
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Logger.error();
			return;
		}

		// Example: MAC aa:bb:cc:dd:ee:ff becomes aabbccddeeff, sent as 0xaabbccddeeff in every
		// device-ID header.
		String hostName = wifiinfo.getMacAddress().replace(":", "");
		String tcpAddress = SystemUtil.getLocalIp();
		// The socket is wrapped once: reads use the auto-closing stream and writes a
		// FileOutputStream on the same descriptor.
		ParcelFileDescriptor pfdInput = ParcelFileDescriptor
				.fromSocket(socket);
		ParcelFileDescriptor.AutoCloseInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(
				pfdInput);
		FileDescriptor fdOutput = pfdInput.getFileDescriptor();
		FileOutputStream outputStream = new FileOutputStream(fdOutput);
		try {
			// ANNOUNCE body: one audio stream, payload type 96, AAC-ELD at 44100 Hz with 2
			// channels and 480-sample frames, min and max latency 3750.
			String sdp = "v=0\r\no=AirTunes 41 0 IN IP4 "
					+ tcpAddress + "\r\ns=AirTunes\r\n" + "i=" + Build.MODEL
					+ "\r\n" + "c=IN IP4 " + tcpAddress
					+ "\r\n" + "t=0 0\r\n"
					+ "m=audio 0 RTP/AVP 96\r\n"
					+ "a=rtpmap:96 mpeg4-generic/44100/2\r\n"
					+ "a=fmtp:96 mode=AAC-eld; constantDuration=480\r\n"
					+ "a=min-latency:3750\r\n" + "a=max-latency:3750\r\n";
			// Content-Length is sdp.length(), the body length in characters.
			String airplayOptions = "ANNOUNCE rtsp://"
					+ tcpAddress
					+ "/11634020164747084845 RTSP/1.0\r\nX-LeLink-Client-Name: "
					+ Build.MODEL
					+ "\r\nCSeq: 0\r\nX-LeLink-Device-ID: 0x"
					+ hostName
					+ "\r\nDACP-ID: 8A3D47D2C13675B8\r\nActive-Remote: 2317505163\r\nContent-Type: application/sdp\r\nContent-Length: "
					+ sdp.length()
					+ "\r\nUser-Agent: AirPlay/150.33\r\n\r\n" + sdp;
			outputStream.write(airplayOptions.getBytes());
			int i = 0;
			i = inputStream.read(buffer);
			String response = new String(buffer);
			// A reply containing Enough Bandwidth skips the session and sends the connect-occupy
			// broadcast, which a registered StopReceiver answers by stopping mirroring.
			if (!response.contains("Enough Bandwidth")) {
				airplayOptions = "SETUP rtsp://"
						+ tcpAddress
						+ "/41/audio RTSP/1.0\r\n"
						+ "Transport: RTP/AVP/UDP;unicast;mode=screen;timing_port=49944;x-events;control_port=56986;redundant=2\r\n"
						+ "CSeq: 1\r\nX-LeLink-Device-ID: 0x"
						+ hostName
						+ "\r\n"
						+ "DACP-ID: 8A3D47D2C13675B8\r\n"
						+ "Content-Length: 0\r\n"
						+ "Active-Remote: 2317505163\r\n";
				airplayOptions = airplayOptions
						+ "User-Agent: AirPlay/150.33\r\n\r\n";
				Logger.debug();
				outputStream.write(airplayOptions.getBytes());
				i = inputStream.read(buffer);
				// End of stream after the audio SETUP closes everything and ends the thread.
				if (i < 0) {
					socket.close();
					outputStream.close();
					inputStream.close();
					return;
				}
				response = "";
				if (i > 0) {
					response = new String(buffer, 0, i);
					Logger.debug();
				}
				// Keeps only the header block; without a blank line indexOf gives -1, substring
				// throws and the outer catch ends the session.
				String setupResponse = response.substring(0,
						response.indexOf("\r\n\r\n"));
				RtspRequest request = new RtspRequest();
				request.parse(setupResponse, setupResponse.length());
				// RtspRequest holds header names and values in parallel lists, so one index finds
				// both.
				int index = request.headerNames.indexOf("Transport");
				if (index != -1) {
					String transport = request.headerValues.elementAt(index);
				}
				Pattern pattern = Pattern.compile(";control_port=(\\d+)");
				Matcher matcher = pattern.matcher(setupResponse);
				
				pattern = Pattern.compile(";timing_port=(\\d+)");
				
				int serverPort = 0;
				// Example: ;server_port=6001 in the reply gives 6001; with no match the port stays
				// 0 and the pipeline is built with 0.
				pattern = Pattern.compile(";server_port=(\\d+)");
				matcher = pattern.matcher(setupResponse);
				if (matcher.find()) {
					serverPort = Integer.valueOf(matcher.group(1));
				}
				
				pattern = Pattern.compile(";mode=(\\w+)");
				
				// Second SETUP asks for TCP record mode; its reply, like the RECORD reply, is read
				// only to detect end of stream.
				airplayOptions = "SETUP rtsp://"
						+ tcpAddress
						+ "/41/video RTSP/1.0\r\n"
						+ "Transport: RTP/AVP/TCP;unicast;mode=record\r\n"
						+ "CSeq: 2\r\n"
						+ "X-LeLink-Device-ID: 0x"
						+ hostName
						+ "\r\n"
						+ "DACP-ID: 8A3D47D2C13675B8\r\n"
						+ "Content-Length: 0\r\n"
						+ "Active-Remote: 2317505163\r\n"
						+ "User-Agent: AirPlay/150.33\r\n" + "\r\n";
				outputStream.write(airplayOptions.getBytes());
				
				if (inputStream.read(buffer) < 0) {
					socket.close();
					outputStream.close();
					inputStream.close();
					return;
				}

				airplayOptions = "RECORD rtsp://"
						+ tcpAddress
						+ "/41 RTSP/1.0\r\n"
						+ "Range: npt=0-\r\nRTP-Info: seq=1920;rtptime=0\r\n"
						+ "CSeq: " + 3 + "\r\n" + "X-LeLink-Device-ID: 0x"
						+ hostName + "\r\n" + "Content-Length: 0\r\n"
						+ "DACP-ID: 8A3D47D2C13675B8\r\n"
						+ "Active-Remote: 2317505163\r\n"
						+ "User-Agent: AirPlay/150.33\r\n" + "\r\n";
				outputStream.write(airplayOptions.getBytes());
				
				if (inputStream.read(buffer) < 0) {
					socket.close();
					outputStream.close();
					inputStream.close();
					return;
				}

				// Content-Length 8 counts the body volume plus CRLF (6 + 2).
				airplayOptions = "GET_PARAMETER rtsp://"
						+ tcpAddress
						+ "/41 RTSP/1.0\r\n"
						+ "CSeq: "
						+ 4
						+ "\r\n"
						+ "X-LeLink-Device-ID: 0x"
						+ hostName
						+ "\r\n"
						+ "DACP-ID: 8A3D47D2C13675B8\r\n"
						+ "Active-Remote: 2317505163\r\n"
						+ "Content-Type: text/parameters\r\n"
						+ "Content-Length: 8\r\n"
						+ "User-Agent: AirPlay/150.33\r\n" + "\r\n" + "volume"
						+ "\r\n";
				outputStream.write(airplayOptions.getBytes());
				
				i = inputStream.read(buffer);
				new StringBuilder("GET_PARAMETER = ").append(new String(buffer,
						0, i));
				Logger.debug();
				// Content-Length 19 counts volume: -3.000000 plus CRLF (17 + 2).
				airplayOptions = "SET_PARAMETER rtsp://"
						+ tcpAddress
						+ "/41 RTSP/1.0\r\n"
						+ "CSeq: "
						+ 5
						+ "\r\n"
						+ "X-LeLink-Device-ID: 0x"
						+ hostName
						+ "\r\n"
						+ "DACP-ID: 8A3D47D2C13675B8\r\n"
						+ "Active-Remote: 2317505163\r\n"
						+ "Content-Type: text/parameters\r\n"
						+ "Content-Length: 19\r\n"
						+ "User-Agent: AirPlay/150.33\r\n" + "\r\n"
						+ "volume: -3.000000\r\n";
				outputStream.write(airplayOptions.getBytes());
				if (i < 0) {
					socket.close();
					outputStream.close();
					inputStream.close();
					return;
				}
				
				i = inputStream.read(buffer);

				// Built only after the handshake replies have been read; stopClient releases it.
				this.pipeline = new AudioCaptureThread(serverPort, host);
				Logger.debug();
				// Continues from SET_PARAMETER's CSeq 5, so the first OPTIONS carries 6 and
				// TEARDOWN takes the next number.
				int cseq = 5;
				while (true) {
					if (!stopped.get()) {
						cseq++;
						airplayOptions = "OPTIONS * RTSP/1.0\r\n" + "CSeq: "
								+ cseq + "\r\n"
								+ "X-LeLink-Device-ID: 0x" + hostName + "\r\n"
								+ "DACP-ID: 428478D9B51725D0\r\n"
								+ "Active-Remote: 1587471110\r\n"
								+ "Content-Length: 0\r\n"
								+ "User-Agent: AirPlay/150.33\r\n" + "\r\n";
						outputStream.write(airplayOptions.getBytes());
						int result = inputStream.read(buffer);
						if (result == -1) {
							Logger.debug();
						} else {
							try {
								// Any reply other than end of stream keeps the session alive: wait
								// 5 s, then send the next OPTIONS.
								Thread.sleep(5000L);
								continue;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					// stop requested, connection lost or sleep interrupted: end the session
					cseq++;
					airplayOptions = "TEARDOWN rtsp://"
							+ tcpAddress
							+ "/41 RTSP/1.0\r\n"
							+ "CSeq: "
							+ cseq
							+ "\r\n"
							+ "X-LeLink-Device-ID: 0x"
							+ hostName
							+ "\r\n"
							+ "User-Agent: AirPlay/150.33\r\n" + "\r\n";
					outputStream.write(airplayOptions.getBytes());
					// The TEARDOWN reply is read and discarded; the finally block then closes both
					// streams and the socket.
					i = inputStream.read(buffer);
					return;
				}
				
			} else {
				SystemUtil.sendBroadcast2("com.hpplaysdk.happycast.connectoccupy");
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each close has its own try so one failure doesn't skip the others; failures are only
			// logged.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.toString();
				Logger.log();
			}
			try {
				outputStream.close();
			} catch (IOException e) {
				e.toString();
				Logger.log();
			}
			try {
				socket.close();
			} catch (IOException e) {
				e.toString();
				Logger.log();
			}
		}
	}
}
