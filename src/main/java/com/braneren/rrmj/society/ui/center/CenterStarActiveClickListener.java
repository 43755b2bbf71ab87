/*
 * Handles like and comment taps in the star center's activity rows, while this class records the
 * tapped row on the star page.
 */
package com.braneren.rrmj.society.ui.center;

import com.braneren.rrmj.society.ui.dynamic.ActiveLikeClickListener;

/**
 * 明星中心动态行里的点击（位置和动态在控件的 tag 里）：点赞（成功后由页面给这条赞数+1），或打开详情去评论
 */
final class CenterStarActiveClickListener extends ActiveLikeClickListener {
    final CenterStarActivity activity;

    CenterStarActiveClickListener(CenterStarActivity activity) {
        super(activity, "CenterStarActivityVOLLEY_TAG_LIKE");
        this.activity = activity;
    }

    @Override
    protected void setClickPosition(int position) {
        // CenterStarItemClickListener writes the same field, so the latest click from either
        // listener decides the row.
        activity.iClickPostion = position;
    }
}
