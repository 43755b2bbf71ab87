package com.braneren.rrmj.society.ui.center;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一篇剧评，打开剧评详情
 */
final class AllReviewItemClickListener implements AdapterView.OnItemClickListener {
    final CenterAllReviewListActivity activity;

    AllReviewItemClickListener(CenterAllReviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof ReportView4ListParcel) {
            ActivityUtils.goNewsInfoDetailOneActivity(activity, (ReportView4ListParcel) item, 0);
        }
    }
}
