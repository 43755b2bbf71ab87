/*
 * Opens a tapped news item from the news list; the static open method is shared with the info
 * fragment's listener. Single-image items go to the one-image detail and the rest to the
 * multi-image detail. Ads, nulls and non-news positions are ignored.
 */
package com.braneren.rrmj.society.ui.news;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 资讯列表条目：单图资讯打开图文详情，多图资讯打开组图详情，广告条目不处理
 */
final class NewsListItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListActivity activity;

    NewsListItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        open(activity, parent, position);
    }

    /** 按列表的位置（算上头部）取条目并打开 */
    static void open(Context context, AdapterView<?> parent, int position) {
        Object item = parent.getItemAtPosition(position);
        // instanceof also rejects null, and an ad returns here before the cast below.
        if (!(item instanceof InfoView4ListParcel) || ((InfoView4ListParcel) item).isGoogleAD()) {
            return;
        }
        InfoView4ListParcel parcel = (InfoView4ListParcel) item;
        if (parcel.isSingImage()) {
            ActivityUtils.goNewsInfoDetailOneActivity(context, parcel);
        } else {
            ActivityUtils.goNewsInfoDetailMultiActivity(context, parcel);
        }
    }
}
