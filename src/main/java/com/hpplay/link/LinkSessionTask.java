/*
 * Runs a reverse-connection session on a shared ConnectionManager: it writes the prepared response
 * once, marks the connection live, then loops reading messages and handling each by the first
 * marker it contains. Heartbeats get a fixed upgrade reply, event messages have their inner dict
 * body parsed and passed to the listener, an occupy message notifies the callback and closes the
 * socket, and transport messages pass their JSON data on. The loop runs while state stays above 0;
 * on exit a disconnect is reported if the session had connected, and the socket is closed.
 */
package com.hpplay.link;

import android.text.TextUtils;

import com.hpplay.analytics.Analytics;
import com.hpplay.model.AdHdInfo;
import com.hpplay.mirr.plist.PlistDict;
import com.hpplay.mirr.plist.PlistReader;
import com.hpplay.sysinfo.CryptoUtil;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.PlistParser;
import com.hpplay.sysinfo.SystemUtil;
import com.hpplay.task.BaseTask;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.json.JSONObject;

// Answers the reverse connection and dispatches the incoming events until the session ends.
final class LinkSessionTask extends BaseTask {
    /**
     * Shared with the rest of the link code; this task reads its streams, listener, callback and
     * ids and writes its state and connected flags.
     */
    final ConnectionManager connection;
    /**
     * Reply text written to the output once, before the read loop starts.
     */
    final StringBuffer response;

    LinkSessionTask(final ConnectionManager connection, final StringBuffer response) {
        super(null, 0);
        this.connection = connection;
        this.response = response;
    }

    @Override
    public final Object execute() {
        new StringBuilder().append(this.connection.input == null).append("-------~~~");
        Logger.info();
        byte[] buffer = new byte[16384];

        try {
            if (this.connection.output != null) {
                this.connection.output.write(this.response.toString().getBytes());
            }
            // State 1 keeps the loop running; setting it to 0 or less anywhere ends the loop at
            // its next check, and connected decides whether the exit reports a disconnect.
            this.connection.state = 1;
            this.connection.connected = true;
            // Reply sent back for every heartbeat
            StringBuffer heartbeatReply = new StringBuffer();
            heartbeatReply.append("HTTP/1.1 200 OK\r\n");
            heartbeatReply.append("Upgrade: PTTH/1.0\r\n");
            heartbeatReply.append("Connection: Upgrade\r\n");
            heartbeatReply.append("X-LeLink-Purpose: event\r\n");
            heartbeatReply.append("Content-Length: 0\r\n");
            heartbeatReply.append("User-Agent: HappyCast3,1\r\n");
            heartbeatReply.append("X-LeLink-Session-ID: " + this.connection.sessionId + "\r\n");
            // Channel and version go in their own try so that a failure there still leaves a reply
            // ending with the blank line below.
            try {
                heartbeatReply.append("Mobile-Devices-Channel: " + Analytics.channel + "\r\n");
                heartbeatReply.append("Mobile-Devices-Version: " + Analytics.version + "\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
            heartbeatReply.append("\r\n");
            while (true) {
                if (this.connection.state <= 0) {
                    return null;
                }
                // Zeroing before each read keeps bytes from a longer earlier message out of this
                // one; trim then strips the trailing NUL characters.
                Arrays.fill(buffer, (byte) 0);
                if (this.connection.input != null) {
                    this.connection.input.read(buffer);
                    String message = new String(buffer).trim();

                    // A read that returns no bytes leaves the buffer zeroed, so the message is
                    // empty and the session is marked over; no marker below matches an empty
                    // string, so the loop exits at its next check.
                    if (message == null || "".equals(message)) {
                        this.connection.state = -1;
                    }

                    // Markers are tested in this order and only the first match is handled, so a
                    // message holding two markers is treated by the earlier branch.
                    if (message.contains("heartbat")) {
                        if (this.connection.output != null) {
                            this.connection.output.write(heartbeatReply.toString().getBytes());
                            this.connection.output.flush();
                        }
                    } else if (message.contains("/event")) {
                        if (message.contains("urlID")) {
                            // With urlID present, the event is forwarded only when the static
                            // content URL id is set and appears in the message text.
                            if (ConnectionManager.contentUrlId != null && message.contains(ConnectionManager.contentUrlId) && this.connection.listener != null) {
                                // Takes the text between the first "<dict>\r\n" and the next
                                // "</dict>\r\n"; a message without the opening marker throws here,
                                // and the outer catch ends the session.
                                String[] dictSplit = message.split("<dict>\r\n");
                                String[] dictBody = dictSplit[1].split("</dict>\r\n");

                                // The flag passed to the parser is true only when the dict body
                                // mentions media_completion.
                                if (dictBody[0] != null && dictBody[0].contains("media_completion")) {
                                    this.connection.listener.onEvent(PlistParser.parse(new ByteArrayInputStream(dictBody[0].getBytes()), true));
                                } else {
                                    this.connection.listener.onEvent(PlistParser.parse(new ByteArrayInputStream(dictBody[0].getBytes()), false));
                                }
                            }
                        } else {
                            if (this.connection.listener != null) {
                                String[] dictSplit = message.split("<dict>\r\n");
                                String[] dictBody = dictSplit[1].split("</dict>\r\n");

                                if (dictBody[0] != null && dictBody[0].contains("media_completion")) {
                                    this.connection.listener.onEvent(PlistParser.parse(new ByteArrayInputStream(dictBody[0].getBytes()), true));
                                } else {
                                    this.connection.listener.onEvent(PlistParser.parse(new ByteArrayInputStream(dictBody[0].getBytes()), false));
                                }
                            }
                        }
                    } else if (message.contains("occupy")) {
                        // Occupy ends the session: the callback is told, or a broadcast with code
                        // 3 is sent when no callback is set, and the socket is closed at once.
                        this.connection.state = -1;
                        Logger.info();
                        try {
                            if (this.connection.callback != null) {
                                this.connection.callback.onOccupied();
                            } else {
                                SystemUtil.sendBroadcast("com.hpplay.revers.link.close", 3);
                            }
                        } catch (Exception e) {
                            e.toString();
                            Logger.error();
                        }
                        this.connection.closeSocket();

                    } else if (message.contains("HdAdTransportData")) {
                        Logger.debug();
                        // The body follows the first blank line; its JSON holds a data string that
                        // is itself parsed as JSON for the four fields read below.
                        String payload = message.split("\r\n\r\n")[1];
                        try {
                            payload = new JSONObject(payload).optString("data");
                            JSONObject jsonObject = new JSONObject(payload);
                            AdHdInfo adHdInfo = new AdHdInfo();
                            adHdInfo.hdSwitch = jsonObject.optString("yphdswitch");
                            adHdInfo.adHdType = jsonObject.optString("adHdType");
                            adHdInfo.adHdSource = jsonObject.optString("adHdSource");
                            adHdInfo.playId = jsonObject.optString("playId");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.debug();
                    } else if (message.contains("HdAdPhonePassway")) {
                        if (this.connection.status != null) {
                        }
                    } else if (message.contains("TransportData")) {
                        // Messages containing HdAdTransportData also contain TransportData but are
                        // taken by the earlier branch; here nothing happens unless a pending task
                        // exists.
                        if (this.connection.pendingTask != null) {
                            if (SystemUtil.isConnected) {
                                // When connected, the data string from the JSON body goes through
                                // CryptoUtil.process with the stored source and target before the
                                // task is notified; otherwise the task is notified without reading
                                // the body.
                                String payload = message.split("\r\n\r\n")[1];
                                try {
                                    String data = new JSONObject(payload).optString("data");
                                    CryptoUtil.process(SystemUtil.transportSource, data, SystemUtil.transportTarget);
                                    this.connection.pendingTask.onTransportData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Logger.debug();
                            } else {
                                message.split("\r\n\r\n");
                                this.connection.pendingTask.onTransportData();
                                message.split("\r\n\r\n");
                                Logger.debug();
                            }
                        }
                    } else {
                        if (message.contains("netAlarm")) {
                            try {
                                String text = message.toString();
                                String params = "";
                                // The body starts 4 characters past the first blank line; if there
                                // is none, indexOf gives -1, so the slice starts at index 3.
                                byte[] bytes = text.substring(text.indexOf("\r\n\r\n") + 4).getBytes();

                                try {
                                    PlistDict dict = (PlistDict) PlistReader.read(bytes);

                                    if (dict != null) {
                                        String[] keySet = dict.map.keySet().toArray(new String[0]);
                                        // Joins the entries as key=value pairs separated by '&'
                                        for (int i = 0; i < dict.map.size(); i++) {
                                            // For a dict mapping a to 1 and b to 2 this yields
                                            // a=1&b=2, following the map's key order.
                                            if (params.equals("")) {
                                                params = keySet[i] + "=" + dict.get(keySet[i]).toString();
                                            } else {
                                                params = params + "&" + keySet[i] + "=" + dict.get(keySet[i]).toString();
                                            }
                                        }

                                        if (this.connection.session != null) {
                                            TextUtils.isEmpty(params);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error();
                                }

                                Logger.debug();
                            } catch (Exception e) {
                                Logger.error();
                            }
                        } else {
                            message.contains("453");
                        }
                    }

                }
            }
        } catch (Exception e) {
            Logger.debug();

            // Any read, write or parse failure ends the session; setting state to -1 makes the
            // disconnect check below true whenever the session had connected.
            this.connection.state = -1;
            if (this.connection.state == -1 && this.connection.connected) {
                if (this.connection.callback != null) {
                    this.connection.callback.onDisconnected();
                    // The stored config is cleared only on the callback path, not when the
                    // broadcast is sent instead.
                    SystemUtil.configInfo = null;
                } else {
                    SystemUtil.sendBroadcast2("com.hpplay.happycast.disconnect");
                }
            }
            this.connection.closeSocket();

            return null;
        } finally {
            Logger.info();
            // Runs on every exit, including the normal return once state drops to 0 or below; a
            // disconnect is reported only for state -1 on a connected session.
            if (this.connection.state == -1 && this.connection.connected) {
                if (this.connection.callback != null) {
                    this.connection.callback.onDisconnected();
                    SystemUtil.configInfo = null;
                } else {
                    SystemUtil.sendBroadcast2("com.hpplay.happycast.disconnect");
                }
            }

            this.connection.closeSocket();
        }
    }
}
