/*
 * Handles clicks on a view inside a recommendation row. It reads the ActiveListParcel from the
 * view's tag and opens the star center or the user center according to the tab type.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.GoStarCenterClickListener;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.parcel.ActiveListParcel;

/**
 * 推荐列表项里的点击(推荐在控件的 tag 里)：打开明星中心或用户中心
 */
final class RecommendClickListener implements View.OnClickListener {
    final DynamicAddFollowTabFragment fragment;

    RecommendClickListener(DynamicAddFollowTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing tag, or one of another type, is ignored.
        Object item = v.getTag(R.id.id_target_parcel);
        if (item instanceof ActiveListParcel) {
            long centerId = ((ActiveListParcel) item).getId();
            // Only the star tab opens star centers; every other type opens a user center.
            if (fragment.iType == DynamicAddFollowTabFragment.TYPE_RECOMMENT_STAR) {
                // A one-off listener is built and run at once with the clicked view.
                new GoStarCenterClickListener(fragment.mActivity, centerId).onClick(v);
            } else {
                new GoUserCenterClickListener(fragment.mActivity, centerId).onClick(v);
            }
        }
    }
}
