/*
 * Opens the profile of a list row's author when the row is tapped. Subclasses only pass in the
 * screen's Context, which is stored and later used to start the user activity.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击消息或动态列表的一项：进入这一条的用户（作者）的主页
 */
public abstract class AuthorItemClickListener implements AdapterView.OnItemClickListener {
    private final Context context;

    protected AuthorItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every adapter item in the list to be a DynamicParcel.
        DynamicParcel parcel = (DynamicParcel) parent.getAdapter().getItem(position);
        // A null item or an item with no author is ignored, so the tap does nothing.
        if (parcel != null && parcel.getAuthor() != null) {
            ActivityUtils.goUserActivity(context, parcel.getAuthor().getId());
        }
    }
}
