/*
 * Result callback for a push with a positive pushDelay, from HpplayHandler's case 7: it casts the
 * result to Boolean and sets pushDeviceView state 1 on success or 0 on failure.
 */
package com.hpplay.link;

import com.hpplay.callback.MirrorSession;
import com.hpplay.callback.ResultCallback;

final class PushVideoTimedCallback
  implements ResultCallback
{
  final HpplayHandler handler;
  
  PushVideoTimedCallback(HpplayHandler h1)
  {
    handler = h1;
  }
  
  @Override
  public final void onResult(Object result)
  {
    // A null or non-Boolean result throws here, outside the try below, before the view is updated.
    boolean success = ((Boolean)result).booleanValue();
    if (handler.activity.pushDeviceView != null) {
      handler.activity.pushDeviceView.setState(success ? 1 : 0);
    }
    try
    {
      if (handler.activity.mirrorSession != null) {
        MirrorSession session = handler.activity.mirrorSession;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
