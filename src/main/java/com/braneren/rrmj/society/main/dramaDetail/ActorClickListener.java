/*
 * Opens the star center screen for the actor bound at construction, using the clicked view's
 * context and the actor's id. The adapter reference is kept but not read here.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 演员被点: 打开该演员的明星中心
 */
class ActorClickListener implements View.OnClickListener {

    final ActorListAdapter adapter;
    private final ActorParcel item;

    ActorClickListener(ActorListAdapter adapter, ActorParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goCenterStarActivity(v.getContext(), item.getId());
    }
}
