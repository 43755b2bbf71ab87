/*
 * Switches the video screen back to local playback: it shows and selects the local check mark,
 * sets cast mode 2, clears the list selection, sets the adapter state to 2, then disconnects and
 * releases the link manager.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.sysinfo.DeviceManager;

final class VideoButtonClickListener implements View.OnClickListener {
    final HpplayVideoFragment fragment;

    VideoButtonClickListener(HpplayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.localCheck.setSelected(true);
        this.fragment.localCheck.setVisibility(View.VISIBLE);
        DeviceManager.castMode = 2;
        // -1 means no device row is chosen; a row tap sets it again.
        this.fragment.selectedIndex = -1;
        if (this.fragment.adapter != null) {
            this.fragment.adapter.setConnectState(2);
        }
        LinkManager.getInstance().disconnect();
        LinkManager.getInstance().release();
    }
}
