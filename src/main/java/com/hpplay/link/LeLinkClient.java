/*
 * Single shared client for one cast device, sending text HTTP-style requests over a raw TCP
 * socket. sendRequest opens the socket on first use via initSocket, which connects with 5-second
 * timeouts, makes a new sessionId, runs the /server-info handshake in fetchServerInfo and then
 * hands device and session to ConnectionManager. Tasks such as SeekTask and RateVideoTask build
 * request text and call sendRequest, which writes it and reads one reply of at most 1024 bytes.
 * closeConnections closes the socket and streams but keeps the singleton; release also detaches
 * ConnectionManager and clears instance so getInstance builds a new client.
 */
package com.hpplay.link;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.hpplay.analytics.Analytics;
import com.hpplay.callback.ResultCallback;
import com.hpplay.callback.StateListener;
import com.hpplay.callback.Transport;
import com.hpplay.model.DeviceDetails;
import com.hpplay.model.DeviceInfo;
import com.hpplay.sysinfo.CryptoUtil;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

import org.json.JSONObject;

public final class LeLinkClient{
   private static LeLinkClient instance;
   private Socket socket;
   private String serverUrl;
   private OutputStream outputStream;
   InputStream inputStream;

   ConnectionManager session;

   /**
    * Replaced with a new UUID each time initSocket opens a socket; every request sends it as
    * X-LeLink-Session-ID.
    */
   String sessionId;

   private boolean isConnected = false;
   /**
    * True only while the handshake runs inside initSocket, so sendRequest can tell a handshake
    * failure from a normal request failure.
    */
   private boolean connecting = false;
   private int lastStatus = -1;
   private int protocolVersion = -1;

   DeviceInfo device;

   /**
    * Cleared by closeConnections, so sendRequest saves and restores it around each reconnect for
    * initSocket to pass to ConnectionManager.
    */
   Transport listener;
   public StateListener callback;
   Context context;

   public static synchronized LeLinkClient getInstance(){
      if (instance == null) {
         instance = new LeLinkClient();
      }
      return instance;
   }

   /**
    * Exceptions from put are logged and the object built so far is still serialized.
    */
   static String toJson(DeviceDetails d1){
      JSONObject jo = new JSONObject();
      try{
         jo.put("name", d1.name);
         jo.put("mac", d1.mac);
         jo.put("model", d1.model);
         jo.put("ver", d1.version);
         jo.put("imei", d1.imei);
         jo.put("idfa", d1.idfa);
         jo.put("ip", d1.ip);
         jo.put("cpu", d1.cpu);
         jo.put("mem", d1.memory);
         jo.put("flash", d1.flash);
         jo.put("router", d1.router);
      }catch(Exception ex){
         ex.printStackTrace();
      }

      return jo.toString();
   }

   private void initSocket()
   {
      Logger.info();
      try {
         // Each failed precondition records its own analytics event; only a device with a positive
         // port gets a socket.
         if (device == null) {
            Analytics.event("connect_error_101", null);
         }
         if ((device != null) && (device.port <= 0)) {
            Analytics.event("connect_error_102", null);
         }
         if ((device != null) && (device.port > 0))
         {
            sessionId = UUID.randomUUID().toString();
            new StringBuilder("~~~~initSocket~~~~").append(device.port);
            Logger.verbose();
            socket = new Socket();
            InetSocketAddress isa = new InetSocketAddress(device.ip, device.port);
            // Both the connect and each read time out after 5000 ms; a read timeout reaches
            // sendRequest as an exception.
            socket.connect(isa, 5000);
            socket.setReuseAddress(true);
            socket.setSoTimeout(5000);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            boolean fetched;
            connecting = true;
            // The finally resets connecting even when the handshake throws; left true, every later
            // request failure would be treated as a handshake failure and not retried.
            try {
               // fetchServerInfo calls sendRequest again; the synchronized lock is re-entrant and
               // outputStream is already set, so this does not reopen the socket.
               fetched = fetchServerInfo();
            } finally {
               connecting = false;
            }
            if (fetched)
            {
               // An existing ConnectionManager has its socket closed before it is connected again
               // with the new sessionId.
               if (session == null) {
                  session = ConnectionManager.getInstance();
               } else {
                  session.closeSocket();
               }
               session.connect(device, sessionId, callback);
               
               if (listener != null) {
                  session.connectSocket(listener);
               }
            }
         } else if (callback != null) {
            callback.onIdle();
            SystemUtil.configInfo = null;
         }

      }
      catch (Exception ex)
      {
         Analytics.event("connect_error_103", null);
         if (callback != null){
            callback.onError();
            SystemUtil.configInfo = null;
         }
         ex.printStackTrace();
      }
   }

   final synchronized String sendRequest(byte[] data)
   {
      // The reply is taken from a single read into this buffer, so replies over 1024 bytes are cut
      // off and a partial read returns only what arrived.
      byte[] bb = new byte[1024];
      // A null output stream means initSocket has not yet opened a socket.
      if (outputStream == null) {
         Transport t = listener;
         closeConnections();
         listener = t;
         initSocket();
      }
      try {
         if (outputStream != null) {
            outputStream.write(data);
         }
         if (inputStream != null) {
            inputStream.read(bb);
         }
        Logger.verbose();
      } catch (Exception e) {
         // A failed handshake is not retried here, since a retry would send the handshake again
         if (connecting) {
            e.printStackTrace();
            return "";
         }
         // Reconnect and retry the request once
         Transport t = listener;
         closeConnections();
         listener = t;
         initSocket();

         try{
            if (outputStream != null) {
               outputStream.write(data);
            }
            Logger.verbose();
            if (inputStream != null) {
               inputStream.read(bb);
            }
         }
         catch(Exception e2){
            e2.printStackTrace();
         }
         e.printStackTrace();
      }

      // Unfilled buffer bytes are zero characters, which trim removes along with whitespace, so no
      // reply yields an empty string.
      String s = new String(bb).trim();

      // On this channel a reply that echoes the request counts as success
      if ("com.hpplay.lebo".equals(Analytics.channel)) {
         String s2 = new String(data).trim();
         // Example: a device that sends back the exact request bytes yields "200 OK", so callers'
         // contains("200 OK") checks pass.
         if (s2.equals(s)) {
            s = "200 OK";
         }
      }

      return s;
   }

   public final void startBackgroundPlay(ResultCallback r1){
      new BackgroundPlayTask(this, r1);
   }

   final boolean fetchServerInfo()
   {
      boolean flag = true;
      // If ConnectionManager already reports a connection the handshake is skipped and true
      // returned.
      if (session != null) {
         isConnected = session.connected;
         if (isConnected) {
            return true;
         }
      }

      // Reset before the handshake; set true again only when the reply holds both 200 OK and
      // LeLink-ET.
      SystemUtil.isConnected = false;

      StringBuffer sb = new StringBuffer();
      sb.append("GET /server-info HTTP/1.1\r\n");
      sb.append("X-LeLink-Device-ID: " + SystemUtil.getMacAddress() + "\r\n");
      try{
         sb.append("Mobile-Devices-Name: " + android.os.Build.MODEL + "\r\n");
      }catch(Exception ex){
         ex.printStackTrace();
      }

      try{
         sb.append("Mobile-Devices-Channel: " + Analytics.channel + "\r\n");
         sb.append("Mobile-Devices-Version: " + Analytics.version + "\r\n");
      }catch(Exception e){
         e.printStackTrace();
      }
      sb.append("DeviceType: " + "Android\r\n");
      sb.append("Content-Length: " + "0\r\n");
      sb.append("User-Agent: " + "HappyCast3,1\r\n");
      sb.append("X-LeLink-Session-ID: " + sessionId + "\r\n");
      sb.append("\r\n");
      Logger.verbose();
      String s2 = sendRequest(sb.toString().getBytes());
      Logger.verbose();
      // Success needs 200 OK anywhere in the reply; LeLink-ET without 200 OK changes nothing, and
      // with it two values are encoded from fixed prefixes plus the channel.
      if (!s2.contains("200 OK")) {
         flag =  false;
      } else if (s2.contains("LeLink-ET")) {
         SystemUtil.isConnected = true;
         SystemUtil.sdkPath = CryptoUtil.encode("lebo-key" + Analytics.channel);
         SystemUtil.busyboxPath = CryptoUtil.encode("lebo-iv" + Analytics.channel);
         Logger.info();
      }

      return flag;
   }

   final String buildDeviceJson() {
      JSONObject jo = new JSONObject();
      try{
         jo.put("mac", SystemUtil.getMacAddress());
         jo.put("ip", SystemUtil.getLocalIp());
         jo.put("device", Build.MODEL);
         jo.put("product", Build.PRODUCT);
         jo.put("linux", SystemUtil.getKernelVersion());
         jo.put("bord", Build.BOARD);
         jo.put("api", Build.VERSION.SDK_INT);
         jo.put("build", Build.VERSION.RELEASE);

         // Screen fields are added only with a context; size and resolution both get width*height,
         // e.g. 1080*1920.
         if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            jo.put("size", dm.widthPixels + "*" + dm.heightPixels);
            jo.put("resolution", dm.widthPixels + "*" + dm.heightPixels);
            jo.put("density", dm.densityDpi);
         }
      }
      catch(Exception e){
         e.printStackTrace();
      }

      return jo.toString();
   }

   /**
    * Each close failure is logged and the remaining closes still run; the socket and stream fields
    * keep their closed objects.
    */
   public final void closeConnections(){
      listener = null;
      Logger.debug();
      if (context != null) {
         new DisconnectTask(this);
      }

      if (socket != null) {
         try{
            socket.close();
         }catch(IOException e){
            e.printStackTrace();
         }
      }

      if (outputStream != null) {
         try{
            outputStream.close();
         }catch(IOException e2){
            e2.printStackTrace();
         }
      }

      if (inputStream != null) {
         try{
            inputStream.close();
         }catch(IOException e4){
            e4.printStackTrace();
         }
      }

      if (session != null) {
         session.closeSocket();
      }
   }

   /**
    * After release getInstance creates a new client, and ConnectionManager.instance is cleared too
    * so its next use starts fresh.
    */
   public final void release(){
      Logger.debug();
      closeConnections();

      if (session != null) {
         ConnectionManager manager = session;
         Logger.debug();
         manager.closeSocket();
         manager.callback = null;
         manager.listener = null;
         ConnectionManager.instance = null;
         session = null;
      }

      // device and SystemUtil.configInfo are cleared only when
      // SystemUtil.isHappyCastPackage(context) returns true.
      if (SystemUtil.isHappyCastPackage(context)) {
         device = null;
         SystemUtil.configInfo = null;
      }

      listener = null;
      callback = null;
      instance = null;
      serverUrl = null;
   }
}
