/*
 * Marks one system notice as read in memory and redraws the list. The flag is set only on the
 * parcel, not anywhere else.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.view.View;

import com.braneren.rrmj.society.parcel.DynamicParcel;

/**
 * 点击一条系统通知：标记为已读
 */
final class SystemMessageClickListener implements View.OnClickListener {
    final SystemMessageActivity.SystemMessageListAdapter adapter;
    final DynamicParcel parcel;

    SystemMessageClickListener(SystemMessageActivity.SystemMessageListAdapter adapter, DynamicParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        // An already-read notice is left alone, so tapping it again causes no redraw.
        if (!parcel.isRead()) {
            parcel.setIsRead(true);
            // The list is redrawn so the row shows its new read state.
            adapter.notifyDataSetChanged();
        }
    }
}
