/*
 * Opens video details for the VideoListParcel stored under id_target_parcel on the tapped view. It
 * is left non-final so the ranking list can reuse it.
 */
package com.braneren.rrmj.society.ui.attention;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击最近更新（或排行）里的一个视频(视频在控件的 tag 里)：打开视频详情
 */
class LastUpdateClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    LastUpdateClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A view whose tag is missing or of another type is ignored rather than crashing.
        Object item = v.getTag(R.id.id_target_parcel);
        if (item instanceof VideoListParcel) {
            ActivityUtils.goVideoDetail(fragment.mActivity, ((VideoListParcel) item).getId());
        }
    }
}
