/*
 * Sends every click it is attached to to the activity's btnClickEvent, which tells controls apart
 * by the view.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

/**
 * 页面控件的点击交给页面处理
 */
final class ActorListClickListener implements View.OnClickListener {
    final CenterTVRepActorListActivity activity;

    ActorListClickListener(CenterTVRepActorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnClickEvent(v);
    }
}
