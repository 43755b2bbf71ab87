/*
 * Keeps an actor position and reads that actor's id from the adapter's season detail at click
 * time, so the season's actor list must still hold that position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 剧集演员被点击: 打开该演员的明星中心
 */
class SeasonActorClickListener implements View.OnClickListener {

    private final SeasonActorsAdapter adapter;
    private final int position;

    SeasonActorClickListener(SeasonActorsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goCenterStarActivity(adapter.context, adapter.mSeasonDetailParcel.getSeasonActors().get(position).getId());
    }
}
