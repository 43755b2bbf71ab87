/*
 * Handles a tap on the splash ad image. It freezes the countdown, marks the activity as clicked,
 * and opens the ad target by packing the stored fields into a TopImageParcel for
 * TopImageClickListener.
 */
package com.braneren.rrmj.society.ui;

import android.view.View;

import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.parcel.TopImageParcel;

/**
 * 点击开屏广告图：停止倒计时，打开广告的目标；从目标页返回时 onResume 进入下一页
 */
final class ImageClickListener implements View.OnClickListener {
    final AppSplashActivity activity;
    final String targetType;
    final String imageUrl;
    final String title;
    final String targetUrl;

    ImageClickListener(AppSplashActivity activity, String targetType, String imageUrl, String title, String targetUrl) {
        this.activity = activity;
        this.targetType = targetType;
        this.imageUrl = imageUrl;
        this.title = title;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onClick(View v) {
        // Cancelling the timer first stops the countdown, so ShowAdHandler cannot reach zero and
        // call next() while the target page is open.
        activity.timer.cancel();
        activity.isClicked = true;
        TopImageParcel topImageParcel = new TopImageParcel();
        topImageParcel.setType(targetType);
        topImageParcel.setImgUrl(imageUrl);
        topImageParcel.setTitle(title);
        topImageParcel.setTarget(targetUrl);
        new TopImageClickListener(activity).handleParcel(topImageParcel);
    }
}
