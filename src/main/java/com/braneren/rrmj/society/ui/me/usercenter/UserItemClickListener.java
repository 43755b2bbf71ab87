/*
 * Opens the detail for a tapped entry in the user center list. An entry with an article opens the
 * article detail by its id; otherwise one with an active parcel opens the dynamic detail. An entry
 * with neither, or a null item, does nothing.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.UserBehaviorParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击用户中心的一条动态：帖子打开帖子详情，话题动态打开动态详情
 */
final class UserItemClickListener implements AdapterView.OnItemClickListener {
    final UserActivity activity;

    UserItemClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserBehaviorParcel parcel = (UserBehaviorParcel) parent.getAdapter().getItem(position);
        if (parcel == null) {
            return;
        }
        // The article is checked first, so an entry carrying both opens the article.
        if (parcel.getArticleView4ListParcel() != null) {
            ActivityUtils.goCommunityArticleDetailActivity(activity, parcel.getArticleView4ListParcel().getId());
        } else if (parcel.getActiveParcel() != null) {
            ActivityUtils.goDynamicDetailActivity(activity, parcel.getActiveParcel());
        }
    }
}
