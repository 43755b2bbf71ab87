/*
 * Builds a raw HTTP-style POST /BackgroundPlay request and sends it over LeLinkClient's socket,
 * carrying the MAC address, the client's current sessionId and a Yes/No flag. The constructor
 * fixes isBackgroundEnabled to true, so the header reads Yes.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;
import com.hpplay.task.BaseTask;

final class BackgroundPlayTask
  extends BaseTask
{
  final LeLinkClient client;
  final boolean isBackgroundEnabled;
  
  BackgroundPlayTask(LeLinkClient client, ResultCallback callback)
  {
    super(callback, 9);
    this.client = client;
    isBackgroundEnabled = true;
  }
  
  @Override
  public final Object execute()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("POST /BackgroundPlay HTTP/1.1\r\n");
    sb.append("X-LeLink-Device-ID: " + SystemUtil.getMacAddress() + "\r\n");
    sb.append("Content-Length: " + "0\r\n");
    sb.append("BackgroundPlay: " + (isBackgroundEnabled ? "Yes" : "No") + "\r\n");
    sb.append("User-Agent: " + "HappyCast3,1\r\n");
    sb.append("DeviceType: " + "Android\r\n");
    sb.append("X-LeLink-Session-ID: " + client.sessionId + "\r\n");
    sb.append("\r\n");
    Logger.verbose();
    String str = client.sendRequest(sb.toString().getBytes());
    Logger.verbose();
    Boolean result;
    // This is a substring match, so any reply containing BackgroundPlay counts as success, while
    // an empty reply from sendRequest gives false.
    if (str.contains("BackgroundPlay")) {
      result = Boolean.valueOf(true);
    } else {
      result = Boolean.valueOf(false);
    }
    return result;
  }
}
