/*
 * Handles a row click in the notice list. The MyMessageParcel at the tapped position is read from
 * the AdapterView's adapter, and the author's user page opens only when both the item and its
 * author are non-null.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.MyMessageParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击通知：进入发通知的用户的主页
 */
final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyMessageParcel parcel = (MyMessageParcel) parent.getAdapter().getItem(position);
        if (parcel != null && parcel.getAuthor() != null) {
            ActivityUtils.goUserActivity(activity, parcel.getAuthor().getId());
        }
    }
}
