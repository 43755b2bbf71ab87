/*
 * Maps a tap on a ranking row to the profile screen of that row's user id.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点排行里的一人: 打开他的主页
 */
class PlayTourRankingItemClickListener implements AdapterView.OnItemClickListener {

    final PlayTourRankingActivity activity;

    PlayTourRankingItemClickListener(PlayTourRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the adapter by position. A null item is ignored, so tapping a
        // row without data does nothing.
        PlayTourRankingParcel parcel = (PlayTourRankingParcel) parent.getAdapter().getItem(position);
        if (parcel != null) {
            ActivityUtils.goUserActivity(activity, parcel.getUserId());
        }
    }
}
