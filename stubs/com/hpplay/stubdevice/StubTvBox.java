/*
 * Stand-in for a TV box (a LeLink receiver), which can't be had here. A plain socket server on
 * 127.0.0.1 that the start command and the tests run:
 * - it answers every request of the casting module's connections with "HTTP/1.1 200 OK" (and
 *   "BackgroundPlay: Yes" to a BackgroundPlay request); it plays nothing;
 * - every request line is recorded, so a run can read what the app sent (e.g. "POST /play ...").
 * Point the app at it with DeviceManager.devicesSetting = box.setting("name").
 */
package com.hpplay.stubdevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubTvBox {

    private final ServerSocket server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());

    /** Listens on the port (0: any free one) and serves until close. */
    public StubTvBox(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "StubTvBox");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The receiver setting that names this box: "name@127.0.0.1:port". */
    public String setting(String name) {
        return name + "@127.0.0.1:" + port();
    }

    /** The request lines received so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void close() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket s : clients) {
                s.close();
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(s);
                    }
                }, "StubTvBox-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // the client writes each request in one piece and then waits for the answer
    private void serve(Socket s) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                String text = new String(buf, 0, n, "UTF-8");
                int end = text.indexOf("\r\n");
                String line = end >= 0 ? text.substring(0, end) : text;
                requests.add(line);
                StringBuilder answer = new StringBuilder("HTTP/1.1 200 OK\r\n");
                if (line.contains("/BackgroundPlay")) {
                    answer.append("BackgroundPlay: Yes\r\n");
                }
                answer.append("Content-Length: 0\r\n\r\n");
                out.write(answer.toString().getBytes("UTF-8"));
                out.flush();
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
