/*
 * Opens the page of a star tapped in the followed-star list; the item is read from the list's
 * adapter at the tapped position.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.MyFavoActorParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击明星列表的一项：打开它的主页
 */
final class StarItemClickListener implements AdapterView.OnItemClickListener {
    final StarActivity activity;

    StarItemClickListener(StarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyFavoActorParcel content = (MyFavoActorParcel) parent.getAdapter().getItem(position);
        // A null item is skipped, so no page is opened without a star id.
        if (content != null) {
            ActivityUtils.goCenterStarActivity(activity, content.getId());
        }
    }
}
