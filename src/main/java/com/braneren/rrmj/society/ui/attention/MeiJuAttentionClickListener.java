/*
 * Opens series details for the MeiJuSearchParcel stored in the tapped view's tag.
 */
package com.braneren.rrmj.society.ui.attention;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.MeiJuSearchParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击关注的一部剧(剧在控件的 tag 里)：打开剧集详情
 */
final class MeiJuAttentionClickListener implements View.OnClickListener {
    final MeiJuAttentionFragment fragment;

    MeiJuAttentionClickListener(MeiJuAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps on views without a matching tag do nothing.
        Object item = v.getTag(R.id.id_target_parcel);
        if (item instanceof MeiJuSearchParcel) {
            ActivityUtils.goTVDetailActivity(fragment.mActivity, ((MeiJuSearchParcel) item).getId());
        }
    }
}
