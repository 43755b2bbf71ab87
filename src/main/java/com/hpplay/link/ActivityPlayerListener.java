/*
 * Player state listener for the link activity: onIdle does nothing, and onPlay, onError and onStop
 * each check the activity's mirrorSession for null and take no further action, so player events
 * change no activity state and post no messages.
 */
package com.hpplay.link;

import com.hpplay.callback.MirrorSession;
import com.hpplay.callback.StateListener;

final class ActivityPlayerListener
  implements StateListener
{
  final HpplayLinkActivity activity;
  
  ActivityPlayerListener(HpplayLinkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onPlay()
  {
    if (activity.mirrorSession != null) {
      MirrorSession session = activity.mirrorSession;
    }
  }
  
  @Override
  public final void onIdle() {}
  
  @Override
  public final void onError()
  {
    if (activity.mirrorSession != null) {
      MirrorSession session = activity.mirrorSession;
    }
  }
  
  @Override
  public final void onStop()
  {
    if (activity.mirrorSession != null) {
      MirrorSession session = activity.mirrorSession;
    }
  }
}
