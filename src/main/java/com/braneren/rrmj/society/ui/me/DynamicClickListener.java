/*
 * Handles a click inside a row of my dynamics. The view's tag holds the row position, which is
 * checked against the adapter, stored in iClickPostion and then used to open that item's detail
 * page.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 动态列表项里的点击：控件的 tag 是所在行的位置，记下位置后打开该条动态的详情
 */
final class DynamicClickListener implements View.OnClickListener {
    final MyDynamicActivity activity;

    DynamicClickListener(MyDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag are ignored, and positions outside the adapter's range do
        // nothing.
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int position = (Integer) v.getTag();
        if (position >= 0 && position < activity.mAdapter.getCount()) {
            activity.iClickPostion = position;
            ActivityUtils.goDynamicDetailActivity(activity, activity.mAdapter.getItem(position));
        }
    }
}
