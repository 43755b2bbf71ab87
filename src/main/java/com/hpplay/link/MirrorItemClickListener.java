/*
 * Handles a tap on the mirror device list. Rows from 1 up map to devices[i - 1]. An already
 * projecting device that is tapped again is ignored. Otherwise the local check is hidden, the
 * adapter highlights the row, and the device goes to the shared selection callback with type 0.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.sysinfo.Logger;
import com.hpplay.sysinfo.SystemUtil;

final class MirrorItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HpplayMirrorFragment fragment;

    MirrorItemClickListener(HpplayMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int i,
            long j) {
        try {
            // Position 0 is never handled, so row i stands for the device at index i - 1.
            if(i > 0){
                fragment.selectedIndex = i - 1;
                LinkManager.getInstance();
                // Returns early when projection is ready and the tapped device id matches the
                // current device, so the active link is not restarted.
                if(SystemUtil.projectionReady && fragment.devices.get(
                        fragment.selectedIndex).id.equals(LinkManager.getInstance().getCurrentDevice().id)){
                    return;
                }
                fragment.localCheck.setVisibility(View.GONE);
                new StringBuilder().append(fragment.devices.size()).append("---setOnItemClickListener---").append(HpplayMirrorFragment.selectionCallback == null);
                Logger.info();
                fragment.adapter.resetSelection(fragment.selectedIndex);
                HpplayMirrorFragment.selectionCallback.onSelected(fragment.devices.get(i - 1), 0);
            }
        } catch (Exception e) {
            // Any exception in these steps is printed and the tap has no further effect.
            e.printStackTrace();
        }
    }
}
