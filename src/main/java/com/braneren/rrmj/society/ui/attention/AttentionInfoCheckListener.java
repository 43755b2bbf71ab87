/*
 * Forwards the checked radio button's id to the fragment, which picks the series-attention or
 * uploader-attention page.
 */
package com.braneren.rrmj.society.ui.attention;

import android.widget.RadioGroup;

/**
 * 电视剧关注/UP主关注切换
 */
final class AttentionInfoCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AttentionInfoFragment fragment;

    AttentionInfoCheckListener(AttentionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.setFragment(checkedId);
    }
}
