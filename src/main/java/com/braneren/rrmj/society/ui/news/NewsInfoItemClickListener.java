package com.braneren.rrmj.society.ui.news;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 资讯列表条目：单图资讯打开图文详情，多图资讯打开组图详情，广告条目不处理
 */
final class NewsInfoItemClickListener implements AdapterView.OnItemClickListener {
    final NewsInfoFragment fragment;

    NewsInfoItemClickListener(NewsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有轮播图头部，按列表的位置取条目
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof InfoView4ListParcel) || ((InfoView4ListParcel) item).isGoogleAD()) {
            return;
        }
        InfoView4ListParcel parcel = (InfoView4ListParcel) item;
        if (parcel.isSingImage()) {
            ActivityUtils.goNewsInfoDetailOneActivity(fragment.mActivity, parcel);
        } else {
            ActivityUtils.goNewsInfoDetailMultiActivity(fragment.mActivity, parcel);
        }
    }
}
