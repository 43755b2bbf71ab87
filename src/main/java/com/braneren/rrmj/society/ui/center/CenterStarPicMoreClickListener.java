/*
 * Opens the picture gallery at the first poster of the current star.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 明星中心的全部图片：从第一张开始看大图
 */
final class CenterStarPicMoreClickListener implements View.OnClickListener {
    final CenterStarActivity activity;

    CenterStarPicMoreClickListener(CenterStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of these checks, a click does nothing if the star data has not loaded yet or if
        // there is no poster list.
        if (activity.actorIndexParcel != null && activity.actorIndexParcel.getPosterList() != null) {
            ActivityUtils.goPictureGalleryActivity(activity, 0, activity.actorIndexParcel.getPosterList());
        }
    }
}
