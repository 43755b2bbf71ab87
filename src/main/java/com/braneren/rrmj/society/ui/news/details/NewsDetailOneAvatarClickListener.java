/*
 * Opens the author's user page when the avatar on the news detail page is tapped, reading the
 * author id from the activity's current detail at click time.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点作者头像：打开作者的空间，详情还没取到时不处理
 */
final class NewsDetailOneAvatarClickListener implements View.OnClickListener {
    final NewsDetailOneActivity activity;

    NewsDetailOneAvatarClickListener(NewsDetailOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap before the detail is loaded, or on a detail with no author view, does nothing
        // instead of throwing.
        if (activity.mDetailParcel != null && activity.mDetailParcel.getAuthorView() != null) {
            ActivityUtils.goUserActivity(activity, activity.mDetailParcel.getAuthorView().getId());
        }
    }
}
