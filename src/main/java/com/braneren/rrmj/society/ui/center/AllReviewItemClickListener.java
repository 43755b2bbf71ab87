/*
 * Opens the review detail for a tapped review row. It takes a plain Activity, so both the full
 * review list and the series center (through ItemClickListener) can use it.
 */
package com.braneren.rrmj.society.ui.center;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一篇剧评（全部剧评或剧集中心里的），打开剧评详情
 */
class AllReviewItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    AllReviewItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Items that are not a ReportView4ListParcel are ignored, and so are null items, so only
        // real review rows open a detail.
        if (item instanceof ReportView4ListParcel) {
            ActivityUtils.goNewsInfoDetailOneActivity(activity, (ReportView4ListParcel) item, 0);
        }
    }
}
