/*
 * Lets the base class open a tapped activity in the star center, while this class records the row
 * on the shared iClickPostion field.
 */
package com.braneren.rrmj.society.ui.center;

/**
 * 点明星中心里的一条动态：记下位置，打开动态详情
 */
final class CenterStarItemClickListener extends ActiveItemClickListener {
    final CenterStarActivity activity;

    CenterStarItemClickListener(CenterStarActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void setClickPosition(int position) {
        // CenterStarActiveClickListener writes the same field, so the latest click decides the
        // row.
        activity.iClickPostion = position;
    }
}
