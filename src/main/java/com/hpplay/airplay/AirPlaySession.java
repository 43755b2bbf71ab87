/*
 * Keeps one socket connection to a remote player named by a DeviceInfo and controls playback over
 * it with HTTP-style text requests that carry a random session id. A HandlerThread polls GET
 * /scrub once a second, parses duration and position into milliseconds and broadcasts them.
 * sendStop and the poll share the socket, and both lock the session instance. The constructor
 * registers an ActionReceiver whose broadcasts flip the shared paused flag and restart polling.
 * disconnect undoes that setup: it unregisters the receiver, halts the poll thread and closes the
 * connection.
 */
package com.hpplay.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.hpplay.airplay.server.core.base.FileTask;
import com.hpplay.airplay.server.files.FileListTask;
import com.hpplay.device.DeviceInfo;
import com.hpplay.link.LinkManager;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AirPlaySession {
    private EventListenerThread reverseThread;
    private ParcelFileDescriptor parcelFileDescriptor;
    private FileDescriptor mFileDescriptor;
    private Socket socket;
    private DeviceInfo device;
    /**
     * Created lazily by startProgressThread; ActionReceiver checks whether it is null or alive to
     * decide between starting it and only requeuing a poll.
     */
    ProgressThread progressThread;
    /**
     * Both streams wrap the connected socket's descriptor; outputStream == null is the sign used
     * throughout for "not connected".
     */
    FileOutputStream outputStream;
    ParcelFileDescriptor.AutoCloseInputStream inputStream;
    /**
     * Position and duration are in milliseconds, as last parsed from a /scrub reply; sendStop and
     * disconnect reset them to 0.
     */
    int position = 0;
    public int duration = 0;
    private int lastState = -1;
    /**
     * Only passed through into the progress broadcast extras.
     */
    int airplayType;
    protected BroadcastReceiver reverseReceiver;
    private int reserved;

    /**
     * A random UUID sent as X-LeLink-Session-ID on every request; initialSessionId keeps the first
     * value.
     */
    String sessionId;
    private String initialSessionId;
    /**
     * Bound to progressThread's looper with the thread as callback, so each message it carries
     * runs in ProgressThread.handleMessage.
     */
    Handler progressHandler;
    /**
     * Gate for polling: while true, a tick does nothing and schedules no next tick, so polling
     * resumes only when a new 222 message is sent.
     */
    boolean paused;
    private String pendingUrl;
    private boolean pendingFlag;
    /**
     * Set when the reverse event channel reports success through the reverseok broadcast.
     */
    boolean reverseReady;

    public AirPlaySession(DeviceInfo device) {
        socket = null;
        position = 0;
        reserved = 0;
        sessionId = "";
        initialSessionId = "";
        paused = false;
        reverseReady = false;
        progressThread = null;
        reverseReceiver = null;
        reverseThread = null;
        lastState = -1;
        pendingUrl = null;
        pendingFlag = false;
        this.device = device;
        sessionId = UUID.randomUUID().toString();
        initialSessionId = sessionId;
        // The list is built empty here, so the file task always receives just the absolute current
        // working directory.
        List<File> files = new ArrayList<File>();
        if (files.isEmpty()) {
            files.add(new File(".").getAbsoluteFile());
        }
        FileTask fileTask = new FileListTask(files);
        // If the file task fails to start, the trace is printed and construction goes on.
        try {
            fileTask.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug();
        // Clears the shared localIp value held in SystemUtil; sendStop clears it as well.
        SystemUtil.localIp = null;
        try {
            if (reverseReceiver != null) {
                LinkManager.getInstance().getContext().unregisterReceiver(reverseReceiver);
                reverseReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver holds this session, so its handlers act on this instance's flags and
        // thread.
        reverseReceiver = new ActionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hpplaysdk.happycast.airplayreverseok");
        intentFilter.addAction("com.hpplaysdk.happycast.disconnectdevice");
        intentFilter.addAction("com.hpplaysdk.happycast.airplaystopped");
        intentFilter.addAction("com.hpplaysdk.happycast.airplayerror");
        intentFilter.addAction("com.hpplaysdk.happycast.airplayended");
        intentFilter.addAction("com.hpplaysdk.happycast.airplayplaying");
        intentFilter.addAction("com.hpplaysdk.happycast.airplaypaused");
        // With no context available, the receiver is created but not registered.
        if (LinkManager.getInstance().getContext() != null) {
            // API 33 added the export flag for runtime receivers; with RECEIVER_NOT_EXPORTED,
            // broadcasts from other apps are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                LinkManager.getInstance().getContext().registerReceiver(reverseReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                LinkManager.getInstance().getContext().registerReceiver(reverseReceiver, intentFilter);
            }
        }
    }

    /**
     * Opens the socket and the poll thread only if each is missing; the synchronized modifier
     * makes callers hold the session lock.
     */
    private synchronized void ensureConnected() {
        if (socket == null) {
            connect();
        }
        if (progressThread == null) {
            startProgressThread();
        }
    }

    /**
     * getLooper waits until the started thread has prepared its looper, so the handler can be
     * built right after start. The handler is rebuilt on every call, even when the thread already
     * existed.
     */
    final synchronized void startProgressThread() {
        if (progressThread == null) {
            progressThread = new ProgressThread("Progressthread");
            progressThread.start();
        }
        progressHandler = new Handler(progressThread.getLooper(), progressThread);
    }

    /**
     * Closes any old connection first, then connects a new socket with a 5000 ms timeout and
     * builds both streams from its descriptor. On any exception the trace is printed and the
     * stream fields can stay null, which callers notice through outputStream == null.
     */
    final void connect() {
        closeConnection();
        if (device != null) {
            try {
                socket = new Socket();
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("connect: ").append(device.host).append("-------------").append(device.port);
                Logger.debug();
                socket.connect(new InetSocketAddress(device.host, device.port), 5000);
                // The input and output streams are both built on this one ParcelFileDescriptor
                // made from the socket.
                parcelFileDescriptor = ParcelFileDescriptor.fromSocket(socket);
                inputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
                mFileDescriptor = parcelFileDescriptor.getFileDescriptor();
                outputStream = new FileOutputStream(mFileDescriptor);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Closes the socket first and then the output stream; the input stream and the descriptors are
     * only dropped. Returns true when both closes succeed or nothing was open. Returns false if
     * either close throws, and then the fields after the failing step keep their values.
     */
    final boolean closeConnection() {
        Logger.debug();
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (inputStream != null) {
                inputStream = null;
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor = null;
            }
            if (mFileDescriptor != null) {
                mFileDescriptor = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Undoes the constructor's registration, stops polling and the reverse listener, and closes
     * the socket; the result is closeConnection's. Unregister failures, such as a missing context,
     * are printed and ignored.
     */
    public final boolean disconnect() {
        try {
            if (reverseReceiver != null) {
                LinkManager.getInstance().getContext().unregisterReceiver(reverseReceiver);
                reverseReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Once paused is set, any tick that checks it later skips its work and does not
        // reschedule; quit then ends the thread's looper.
        paused = true;
        if (progressThread != null) {
            duration = 0;
            position = 0;
            progressThread.quit();
        }
        stopReverse();
        return closeConnection();
    }


    /**
     * Holds the session lock, the same lock the poll tick takes, so a stop request and a /scrub
     * request never interleave on the socket.
     */
    public final synchronized boolean sendStop() {
        ensureConnected();
        // ensureConnected only connects when socket is null; this second check reconnects when an
        // earlier connect left the streams unset.
        if (outputStream == null) {
            connect();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("POST /stop HTTP/1.1\r\n").append("Content-Length: 0\r\n").append("DeviceType: Android\r\n").append("User-Agent: MediaControl/1.0\r\n").append("X-LeLink-Session-ID: ").append(sessionId).append("\r\n\r\n");
        String cmd = stringBuilder.toString();
        boolean rst = false;
        try {
            outputStream.write(cmd.getBytes());
            outputStream.flush();
            // The 100 ms pause runs while the lock is held, so a poll tick waits at least that
            // long after a stop.
            Thread.sleep(100);
            Logger.verbose();
            rst = true;
        } catch (Exception e) {
            // On a write failure the connection is dropped and false is returned; the next request
            // reconnects because outputStream is then null.
            closeConnection();
            e.printStackTrace();
        }
        // Progress and localIp are reset whether or not the write succeeded.
        SystemUtil.localIp = null;
        duration = 0;
        position = 0;
        return rst;
    }


    /**
     * The listener thread only checks stopRequested between reads, so it leaves its loop after its
     * current read returns.
     */
    public final void stopReverse() {
        paused = true;
        if (reverseThread != null) {
            reverseThread.stopRequested = true;
            reverseThread.sessionId = null;
            reverseThread = null;
        }
    }


    // Polls the receiver for playback progress once a second and broadcasts it
    public final class ProgressThread extends HandlerThread implements Handler.Callback {
        public ProgressThread(String name) {
            super(name);
            // Creating a poll thread clears the outer paused flag so that its first tick does
            // work.
            paused = false;
        }

        @Override
        public final boolean handleMessage(Message message) {
            // Only message 222 does work; every message is reported as handled.
            switch (message.what) {
                case 222:
                    // The tick runs under the session lock, so it cannot overlap sendStop on the
                    // shared streams.
                    synchronized (AirPlaySession.this) {
                    if (!paused) {
                        // A dropped connection, for example after an earlier failure, is reopened
                        // before the request is sent.
                        if (outputStream == null) {
                            connect();
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("GET /scrub HTTP/1.1\r\n").append("Content-Type: text/x-LeLink-plist+xml\r\n").append("Content-Length: 0\r\n").append("DeviceType: Android\r\n").append("User-Agent: MediaControl/1.0\r\n").append("X-LeLink-Session-ID: ").append(sessionId).append("\r\n\r\n");
                        String cmd = stringBuilder.toString();
                        byte[] data = new byte[2048];
                        try {
                            if (outputStream != null) {
                                outputStream.write(cmd.getBytes());
                                outputStream.flush();
                                // A single read of at most 2048 bytes is taken as the whole reply.
                                int len = inputStream.read(data);
                                if (len != -1) {
                                    String progStr = new String(data, 0, len);
                                    String[] progLines = progStr.split("\r\n");

                                    for (int i = 0; i < progLines.length; ++i) {
                                        String line = progLines[i];
                                        // For "duration: 95.0 position: 30.7", position is read
                                        // after the last colon, then the line is cut before
                                        // "position" so duration is read from the rest. The product
                                        // is cast after "* 1000", so 30.7 becomes 30700
                                        // ms.
                                        if (line.contains("duration:") && line.contains("position:")) {
                                            String position = line.substring(line.lastIndexOf(":") + 1).trim();
                                            try {
                                                AirPlaySession.this.position = (int) (Float.parseFloat(position) * 1000);
                                            } catch (Exception ex) {
                                                AirPlaySession.this.position = 0;
                                            }

                                            line = line.substring(0, line.lastIndexOf("position"));
                                        }
                                        // Only a line carrying duration sets it; a non-numeric
                                        // value gives 0.
                                        if (!line.contains("duration:")) {
                                            continue;
                                        }
                                        String duration = line.substring(line.lastIndexOf(":") + 1).trim();
                                        try {
                                            AirPlaySession.this.duration = (int) (Float.parseFloat(duration) * 1000);
                                        } catch (Exception ex) {
                                            AirPlaySession.this.duration = 0;
                                        }
                                    }

                                    // The extras carry the type, the duration and the position,
                                    // both times in milliseconds; a reply of 95.0 and 30.7 gives
                                    // 95000 and 30700.
                                    Intent intent = new Intent("com.hpplaysdk.happycast.airplaysrub");
                                    intent.putExtra("com.hpplaysdk.happycast.airplaytype", airplayType);
                                    intent.putExtra("com.hpplaysdk.happycast.duration", duration);
                                    intent.putExtra("com.hpplaysdk.happycast.option", position);
                                    if (LinkManager.getInstance().getContext() != null) {
                                        LinkManager.getInstance().getContext().sendBroadcast(intent);
                                    }

                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    stringBuilder2.append("type=").append(airplayType).append(",postion=").append(position).append(",duraction=").append(duration);
                                    Logger.verbose();
                                }
                            }
                        } catch (Exception e) {
                            // After a failure the connection is closed, but the tick below still
                            // reschedules, so the next tick reconnects through connect().
                            closeConnection();
                            e.printStackTrace();
                        }
                        // Each tick queues the next one after 1000 ms, so polling goes on until
                        // paused is set or the thread quits.
                        progressHandler.sendEmptyMessageDelayed(222, 1000);
                    }
                    }
            }
            return true;
        }
    }
}
