/*
 * Close callback for own floating ads from AdManager.createSuspendAd. On close it empties the
 * container that held the ad and sets it to GONE so it takes no layout space; the container must
 * not be null.
 */
package com.braneren.rrmj.society.common.manager;

import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.ui.widget.ad.SuspendAdView;

final class SuspendCloseListener implements SuspendAdView.CloseCallback {

    final AdManager adManager;

    final ViewGroup container;

    SuspendCloseListener(AdManager adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public void onClose() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
