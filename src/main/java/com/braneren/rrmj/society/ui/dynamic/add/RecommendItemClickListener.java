/*
 * Opens a star or user center when a whole recommendation row is tapped; it does the row-level
 * work that RecommendClickListener does for views inside the row.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.click.GoStarCenterClickListener;
import com.braneren.rrmj.society.click.GoUserCenterClickListener;
import com.braneren.rrmj.society.parcel.ActiveListParcel;

/**
 * 点击一个推荐的明星或用户：打开明星中心或用户中心
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicAddFollowTabFragment fragment;

    RecommendItemClickListener(DynamicAddFollowTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Any item that isn't an ActiveListParcel is skipped.
        if (item instanceof ActiveListParcel) {
            long centerId = ((ActiveListParcel) item).getId();
            // The tab type decides the target: TYPE_RECOMMENT_STAR opens the star center and any
            // other type the user center, each with the item's id.
            if (fragment.iType == DynamicAddFollowTabFragment.TYPE_RECOMMENT_STAR) {
                new GoStarCenterClickListener(fragment.mActivity, centerId).onClick(view);
            } else {
                new GoUserCenterClickListener(fragment.mActivity, centerId).onClick(view);
            }
        }
    }
}
