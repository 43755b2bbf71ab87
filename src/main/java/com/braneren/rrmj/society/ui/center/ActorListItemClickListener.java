/*
 * Opens the star center for a tapped row in the cast and crew list page, passing the id of that
 * row's ActorParcel to ActivityUtils.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一位演职人员，打开其明星中心
 */
final class ActorListItemClickListener implements AdapterView.OnItemClickListener {
    final CenterTVRepActorListActivity activity;

    ActorListItemClickListener(CenterTVRepActorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Rows whose adapter item is not an ActorParcel are ignored, and so are null items, so any
        // extra rows in the list do nothing.
        if (item instanceof ActorParcel) {
            ActivityUtils.goCenterStarActivity(activity, ((ActorParcel) item).getId());
        }
    }
}
