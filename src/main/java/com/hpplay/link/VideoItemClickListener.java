/*
 * Handles a tap on the video device list. Rows from 1 up map to devices[i - 1], position 0 is
 * ignored, and unlike the mirror list there is no check for a device that is already projecting.
 * The row is highlighted and the device goes to the shared callback with type 1.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.sysinfo.Logger;

final class VideoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HpplayVideoFragment fragment;

    VideoItemClickListener(HpplayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int i,
            long j) {
        if(i > 0) {
            try {
                fragment.selectedIndex = i - 1;
                fragment.localCheck.setVisibility(View.GONE);
                new StringBuilder().append(fragment.devices.size()).append("---setOnItemClickListener---").append(HpplayVideoFragment.selectionCallback == null);
                Logger.info();
                fragment.adapter.resetSelection(fragment.selectedIndex);
                // Type 1 makes the selection listener set linkType to 1; any exception here is
                // printed and the tap is dropped.
                HpplayVideoFragment.selectionCallback.onSelected(fragment.devices.get(i - 1), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
