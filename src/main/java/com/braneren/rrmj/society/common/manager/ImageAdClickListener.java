/*
 * Click handler for RRMJ image ads built by AdManager.createImageAdView. It runs the callback when
 * one is present and converts the ad parcel into a TopImageParcel for TopImageClickListener to
 * open. It then reports the ad id and position through MainAction.
 */
package com.braneren.rrmj.society.common.manager;

import android.app.Activity;
import android.view.View;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.function.main.event.MainAction;

final class ImageAdClickListener implements View.OnClickListener {

    final AdManager adManager;

    final AdManager.ClickCallback callback;

    final ADListControlParcel parcel;

    final Activity activity;

    ImageAdClickListener(AdManager adManager, ADListControlParcel parcel, Activity activity) {
        this.adManager = adManager;
        this.callback = null;
        this.parcel = parcel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onClick();
        }
        TopImageParcel parcel2 = new TopImageParcel();
        parcel2.setTargetUrl(parcel.getTargetUrl());
        parcel2.setType(parcel.getTargetType());
        parcel2.setImgUrl(parcel.getImageUrl());
        parcel2.setTitle(parcel.getTitle());
        parcel2.setSequence(String.valueOf(parcel.getSequence()));
        new TopImageClickListener(activity).handleClick(parcel2);
        // Statistics are sent after handleClick returns and are keyed by ad id and position; the
        // dialog path uses AdStatistics instead.
        MainAction.adStatsEvent(parcel.getAdId(), parcel.getPositionId());
    }
}
