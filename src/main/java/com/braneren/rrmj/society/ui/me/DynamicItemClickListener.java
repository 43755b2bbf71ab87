/*
 * Handles a row click on the list of my dynamics. The ActiveParcel is read from the AdapterView's
 * adapter at the tapped position. When it is non-null, the position is kept in iClickPostion
 * before the detail page opens.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击我发布的动态：记下位置，打开动态详情
 */
final class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final MyDynamicActivity activity;

    DynamicItemClickListener(MyDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActiveParcel parcel = (ActiveParcel) parent.getAdapter().getItem(position);
        if (parcel != null) {
            activity.iClickPostion = position;
            ActivityUtils.goDynamicDetailActivity(activity, parcel);
        }
    }
}
