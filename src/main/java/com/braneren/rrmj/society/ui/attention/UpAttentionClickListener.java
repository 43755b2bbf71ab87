/*
 * Opens the uploader's index page for the UPFocusParcel in the tapped view's tag.
 */
package com.braneren.rrmj.society.ui.attention;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.UPFocusParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击关注的UP主(UP主在控件的 tag 里)：打开UP主主页
 */
final class UpAttentionClickListener implements View.OnClickListener {
    final UpAttentionFragment fragment;

    UpAttentionClickListener(UpAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Views without a UPFocusParcel tag are ignored.
        Object item = v.getTag(R.id.id_target_parcel);
        if (item instanceof UPFocusParcel) {
            ActivityUtils.goZiMuZuIndexActivity(fragment.mActivity, ((UPFocusParcel) item).getId());
        }
    }
}
