/*
 * Lets the base class open a tapped activity, while this class records that row's index on the
 * full activity page.
 */
package com.braneren.rrmj.society.ui.center;

/**
 * 点明星的全部动态里的一条动态：记下位置，打开动态详情
 */
final class AllDynamicItemClickListener extends ActiveItemClickListener {
    final CenterAllDynamicListActivity activity;

    AllDynamicItemClickListener(CenterAllDynamicListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void setClickPosition(int position) {
        // AllDynamicClickCallBack writes the same field, so the last click wins.
        activity.iClickPostion = position;
    }
}
