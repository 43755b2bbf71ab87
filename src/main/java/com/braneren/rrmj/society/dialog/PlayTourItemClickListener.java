/*
 * Opens the user page of the tipper in a tapped ranking row.
 */
package com.braneren.rrmj.society.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 打赏排行条目：打开打赏人的个人中心
 */
final class PlayTourItemClickListener implements AdapterView.OnItemClickListener {
    final PlayTourRankingDialog dialog;

    PlayTourItemClickListener(PlayTourRankingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Skips null or non-ranking items and taps made when the dialog has no activity to start
        // from.
        if (item instanceof PlayTourRankingParcel && dialog.getActivity() != null) {
            ActivityUtils.goUserActivity(dialog.getActivity(), ((PlayTourRankingParcel) item).getUserId());
        }
    }
}
