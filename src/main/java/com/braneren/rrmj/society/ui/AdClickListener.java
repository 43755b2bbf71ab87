/*
 * Handles a tap on the home-page popup ad. It closes the activity's dialog if there is one, then
 * builds a TopImageParcel from the stored type, title and target. That parcel goes to
 * TopImageClickListener, so the ad opens the same way a top image does.
 */
package com.braneren.rrmj.society.ui;

import android.view.View;

import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.parcel.TopImageParcel;

/**
 * 点击首页弹窗广告：关闭弹窗，打开广告的目标
 */
final class AdClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String targetType;
    final String targetUrl;
    final String title;

    AdClickListener(MainActivity activity, String targetType, String targetUrl, String title) {
        this.activity = activity;
        this.targetType = targetType;
        this.targetUrl = targetUrl;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // The null check covers an activity whose dialog was never created.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        // The values were fixed when the listener was built, so it opens the target it was created
        // with even if the activity later shows a different ad.
        TopImageParcel topImageParcel = new TopImageParcel();
        topImageParcel.setType(targetType);
        topImageParcel.setTitle(title);
        topImageParcel.setTarget(targetUrl);
        new TopImageClickListener(activity).handleParcel(topImageParcel);
    }
}
