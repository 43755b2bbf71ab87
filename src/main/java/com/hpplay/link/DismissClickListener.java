/*
 * Click handler that dismisses the activity's dialog if one exists; unlike ConnectClickListener it
 * starts no connection.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.sysinfo.Logger;

final class DismissClickListener
  implements View.OnClickListener
{
  final HpplayLinkActivity activity;
  
  DismissClickListener(HpplayLinkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    Logger.debug();
    if (activity.dialog != null) {
      activity.dialog.dismiss();
    }
  }
}
