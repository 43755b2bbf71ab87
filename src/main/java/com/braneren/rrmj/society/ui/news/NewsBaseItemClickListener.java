/*
 * Opens the detail page of a tapped review or rating report, passing 1 for the rating list and 0
 * otherwise.
 */
package com.braneren.rrmj.society.ui.news;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 剧评/收视列表条目：打开详情，剧评按 0、收视按 1 取页面地址(与 review://、rating:// 链接相同)
 */
final class NewsBaseItemClickListener implements AdapterView.OnItemClickListener {
    final NewsBaseFragment fragment;

    NewsBaseItemClickListener(NewsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 收视页有头部，按列表的位置取条目，头部和底部视图返回的不是条目
        Object item = parent.getItemAtPosition(position);
        // instanceof also rejects null, so any non-report position is ignored without a cast
        // failure.
        if (item instanceof ReportView4ListParcel) {
            ActivityUtils.goNewsInfoDetailOneActivity(fragment.mActivity, (ReportView4ListParcel) item,
                    fragment.iType == NewsBaseFragment.TYPE_RATING_INT ? 1 : 0);
        }
    }
}
