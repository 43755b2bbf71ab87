/*
 * Receives the device chosen in a selection list, sets the link type from the given type, stores
 * the device on the activity and starts linking.
 */
package com.hpplay.link;

import com.hpplay.callback.SelectionCallback;
import com.hpplay.model.DeviceInfo;

final class LinkSelectionListener implements SelectionCallback {
    final HpplayLinkActivity activity;

    LinkSelectionListener(HpplayLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(DeviceInfo deviceInfo, int type) {
        // Video list taps pass 1, so linkType becomes 1; mirror list taps pass 0, which becomes 2.
        if (type == 1) {
            LinkManager.getInstance().linkType = 1;
        } else {
            LinkManager.getInstance().linkType = 2;
        }
        this.activity.selectedDevice = deviceInfo;
        this.activity.startLink();
    }
}
