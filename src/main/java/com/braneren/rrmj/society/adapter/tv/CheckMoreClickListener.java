/*
 * Opens the full recommendation list for either a show detail adapter or a video detail adapter;
 * the constructor used decides which one is set, and the list is read at click time.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 详情页"猜你喜欢"的"查看更多": 弹出全部推荐
 */
class CheckMoreClickListener implements View.OnClickListener {

    private TVDetailInfoRecycleAdapter tvAdapter;
    private MovieDetailInfoRecycleAdapter movieAdapter;

    CheckMoreClickListener(TVDetailInfoRecycleAdapter adapter) {
        this.tvAdapter = adapter;
    }

    CheckMoreClickListener(MovieDetailInfoRecycleAdapter adapter) {
        this.movieAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A TV adapter wins when set; otherwise the movie adapter from the other constructor is
        // used.
        if (tvAdapter != null) {
            ActivityUtils.goMoreRecomActivity(tvAdapter.mActivity, tvAdapter.mSeasonDetailParcel.getRecommendVideoList());
        } else {
            ActivityUtils.goMoreRecomActivity(movieAdapter.mActivity, movieAdapter.mVideoDetailParcel.getRecomVideoList());
        }
    }
}
