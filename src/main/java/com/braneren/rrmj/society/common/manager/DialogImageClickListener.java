/*
 * Handles a tap on the image in the position 9 ad dialog. It closes the dialog if it is showing,
 * then copies the ad's target, type, image, title and sequence into a TopImageParcel. The shared
 * TopImageClickListener opens that target, and the click is then recorded with AdStatistics.
 */
package com.braneren.rrmj.society.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.statistics.AdStatistics;

final class DialogImageClickListener implements View.OnClickListener {

    final AdManager adManager;

    final AlertDialog dialog;

    final ADListControlParcel parcel;

    final Activity activity;

    DialogImageClickListener(AdManager adManager, AlertDialog dialog, ADListControlParcel parcel, Activity activity) {
        this.adManager = adManager;
        this.dialog = dialog;
        this.parcel = parcel;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        TopImageParcel parcel2 = new TopImageParcel();
        parcel2.setTargetUrl(parcel.getTargetUrl());
        parcel2.setType(parcel.getTargetType());
        parcel2.setImgUrl(parcel.getImageUrl());
        parcel2.setTitle(parcel.getTitle());
        // Sequence is an int on the ad parcel but text on TopImageParcel, so 3 becomes "3".
        parcel2.setSequence(String.valueOf(parcel.getSequence()));
        new TopImageClickListener(activity).handleClick(parcel2);
        AdStatistics.onAdClick(parcel);
    }
}
