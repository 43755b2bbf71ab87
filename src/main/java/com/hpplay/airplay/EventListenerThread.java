/*
 * Runs the event side of the connection: it sends a POST /reverse upgrade request and broadcasts
 * reverseok once any reply arrives. It then reads event posts from the player until stopRequested
 * is set or the stream ends. handleData rebuilds a POST /event whose body spans several reads by
 * comparing the collected body with Content-Length, and answers 200 OK when the body is complete.
 * It turns the first state keyword found into a typed broadcast that ActionReceiver acts on. The
 * streams and socket are closed when the loop ends.
 */
package com.hpplay.airplay;

import android.os.ParcelFileDescriptor;

import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EventListenerThread extends Thread {
    private int contentLength;
    private FileOutputStream outputStream;
    private String headerData;
    private String bodyData;
    /**
     * True only inside one handleData call, from the moment a complete event body is collected
     * until the reassembly fields are cleared.
     */
    private boolean parsing;
    /**
     * Checked by the read loop between blocking reads; stopReverse in the session, end of stream
     * and I/O errors all set it.
     */
    boolean stopRequested;
    private ParcelFileDescriptor.AutoCloseInputStream inputStream;
    private Socket socket;
    /**
     * Sent along with each state broadcast.
     */
    private int callbackId;
    String sessionId;

    private void sendOkResponse() {
        // Locale.US keeps day and month names in English whatever the device locale.
        String str = "HTTP/1.1 200 OK\r\nDate: " + new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).format(new Date()) + "\r\nContent-Length: 0\r\n\r\n";
        try {
            outputStream.write(str.getBytes());
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleData(String data) {
        int i;
        Logger.debug();
        // Empty input skips reassembly but still goes through keyword matching below.
        if (!data.equals("") && !parsing) {
            String str;
            // A new event: the headers end at the first blank line, and everything after it is the
            // start of the body.
            if (data.startsWith("POST /event")) {
                int loc = data.indexOf("\r\n\r\n");
                // Without a header terminator past position 0, the data is dropped and nothing is
                // stored.
                if (loc <= 0) {
                    return;
                }
                headerData = data.substring(0, loc);
                bodyData = data.substring(loc + 4);
                contentLength = 0;
                String[] lines = headerData.split("\r\n");
                for (i = 0; i < lines.length; i++) {
                    str = lines[i];
                    Logger.verbose();
                    if (str.startsWith("Content-Length")) {
                        // A non-numeric value throws here, outside handleData's try; the read loop
                        // in run catches and prints it, then keeps reading.
                        contentLength = Integer.parseInt(str.substring(str.indexOf(":") + 1).trim());
                        break;
                    }
                }
                String totalData;
                // With Content-Length 10 and 4 body bytes in this read, nothing is answered yet; a
                // following read of 6 bytes goes to the branch below, makes 10 and gets the OK.
                if (contentLength == bodyData.length()) {
                    totalData = bodyData;
                    parsing = true;
                    sendOkResponse();
                    data = totalData;
                }
            } else {
                // A continuation read is appended to the body kept from the header read and
                // compared with Content-Length again.
                String totalData = bodyData + data;
                if (totalData.length() == contentLength) {
                    data = totalData;
                    parsing = true;
                    sendOkResponse();
                }
            }
        }
        data.length();
        Logger.verbose();
        try {
            String str = "";
            // The checks run in this order and the first keyword found wins; they look at the
            // whole string, whether or not the body is complete.
            if (data.contains("playing")) {
                str = "playing";
            } else if (data.contains("loading")) {
                str = "loading";
            } else if (data.contains("stopped")) {
                str = "stopped";
            } else if (data.contains("paused")) {
                str = "paused";
            } else if (data.contains("itemPlayedToEnd")) {
                str = "ended";
            } else if (data.contains("error")) {
                str = "error";
            }
            // loading has no matching action in AirPlaySession's filter; ActionReceiver handles
            // the other five.
            if (!"".equalsIgnoreCase(str)) {
                Logger.verbose();
                if (str.equalsIgnoreCase("stopped")) {
                    SystemUtil.sendTypedBroadcast("com.hpplaysdk.happycast.airplaystopped", callbackId);
                } else if (str.equalsIgnoreCase("loading")) {
                    SystemUtil.sendTypedBroadcast("com.hpplaysdk.happycast.airplayloading", callbackId);
                } else if (str.equalsIgnoreCase("playing")) {
                    SystemUtil.sendTypedBroadcast("com.hpplaysdk.happycast.airplayplaying", callbackId);
                } else if (str.equalsIgnoreCase("paused")) {
                    SystemUtil.sendTypedBroadcast("com.hpplaysdk.happycast.airplaypaused", callbackId);
                } else if (str.equalsIgnoreCase("ended")) {
                    SystemUtil.sendTypedBroadcast("com.hpplaysdk.happycast.airplayended", callbackId);
                } else if (str.equalsIgnoreCase("error")) {
                    SystemUtil.sendTypedBroadcast("com.hpplaysdk.happycast.airplayerror", callbackId);
                }
            }
            // Reassembly state is cleared once an event body is complete.
            if (parsing) {
                headerData = "";
                bodyData = "";
                contentLength = 0;
                parsing = false;
            }
        } catch (Exception e) {
            e.toString();
            Logger.error();
        }
    }

    @Override
    public final void run() {
        boolean toStop = false;
        byte[] buffer = new byte[2048];
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("POST /reverse HTTP/1.1\r\n").append("Upgrade: PTTH/1.0\r\n").append("Connection: Upgrade\r\n").append("X-LeLink-Purpose: event\r\n").append("Content-Length: 0\r\n").append("User-Agent: MediaControl/1.0\r\n").append("X-LeLink-Session-ID: ").append(sessionId).append("\r\n\r\n");
        String cmd = stringBuilder.toString();

		    Logger.debug();
        try {
        	outputStream.write(cmd.getBytes());
        	outputStream.flush();
        	// Any reply of zero or more bytes counts as success; an exception sets stopRequested,
        	// so the event loop below is skipped.
        	int len = inputStream.read(buffer);
        	if (len >= 0) {
        		String s = new String(buffer, 0, len);
        		SystemUtil.sendBroadcast("com.hpplaysdk.happycast.airplayreverseok");
        		Logger.debug();
        	}
        } catch (Exception e2) {
        	e2.printStackTrace();
        	stopRequested = true;
        }

        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(stopRequested).append("----------sendReverse---------------").append(inputStream == null ? true : toStop);
        Logger.debug();
        byte[] reverseBuffer = new byte[4096];

        // End of stream and I/O errors end the loop; other exceptions, such as a bad
        // Content-Length in handleData, are printed and reading goes on.
        while (!stopRequested) {
        	try {
        		if (inputStream != null) {
        			int l = inputStream.read(reverseBuffer);
        			if (l > 0) {
        				handleData(new String(reverseBuffer, 0, l));
        			} else if (l < 0) {
        				stopRequested = true;
        			}
        		}
        	} catch (IOException e) {
        		e.printStackTrace();
        		stopRequested = true;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        // Cleanup runs however the loop ended, closing the input, the output and the socket in
        // turn; each failure is printed and ignored.
        if (inputStream != null) {
        	try {
        		inputStream.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
        if (outputStream != null) {
        	try {
        		outputStream.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
        if (socket != null) {
        	try {
        		socket.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }
}
