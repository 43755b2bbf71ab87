/*
 * Switches the mirror screen back to local output: it shows and selects the local check mark,
 * clears the list selection, sets cast mode 1, sets the adapter state to 2, then disconnects and
 * releases the link manager.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.sysinfo.DeviceManager;

final class MirrorButtonClickListener implements View.OnClickListener {
    final HpplayMirrorFragment fragment;

    MirrorButtonClickListener(HpplayMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.localCheck.setSelected(true);
        this.fragment.localCheck.setVisibility(View.VISIBLE);
        // -1 means no device row is chosen; a row tap sets it again.
        this.fragment.selectedIndex = -1;
        DeviceManager.castMode = 1;
        if (this.fragment.adapter != null) {
            this.fragment.adapter.setConnectState(2);
        }
        LinkManager.getInstance().disconnect();
        LinkManager.getInstance().release();
    }
}
