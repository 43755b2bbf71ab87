/*
 * Opens the profile of the user in a tapped tip ranking row. The item is taken through the list,
 * and any position whose item is not a ranking parcel, including null, is skipped.
 */
package com.braneren.rrmj.society.ui.news;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 打赏排行条目：打开打赏人的个人中心
 */
final class NewsRankingItemClickListener implements AdapterView.OnItemClickListener {
    final NewsRankingActivity activity;

    NewsRankingItemClickListener(NewsRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof PlayTourRankingParcel) {
            ActivityUtils.goUserActivity(activity, ((PlayTourRankingParcel) item).getUserId());
        }
    }
}
