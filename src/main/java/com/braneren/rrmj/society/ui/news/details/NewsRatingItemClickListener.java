/*
 * Opens a TV search for the series on a ranking row, reading that row's RatingParcel from the tag
 * of the tapped view.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

import com.braneren.rrmj.society.parcel.RatingParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 收视排名的一行(tag 是这一行的 RatingParcel)：按剧名打开搜索页
 */
final class NewsRatingItemClickListener implements View.OnClickListener {
    final NewsRatingRankedFragment fragment;

    NewsRatingItemClickListener(NewsRatingRankedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The instanceof check also rejects a null or unrelated tag, so such taps do nothing.
        if (v.getTag() instanceof RatingParcel) {
            ActivityUtils.goTVSearchActivity(fragment.mActivity, ((RatingParcel) v.getTag()).getSeriesName());
        }
    }
}
