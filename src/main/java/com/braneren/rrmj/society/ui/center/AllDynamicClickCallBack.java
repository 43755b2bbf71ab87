/*
 * Handles like and comment taps in the rows of an actor's full activity list. The base class does
 * the work, and this class only records which row was tapped.
 */
package com.braneren.rrmj.society.ui.center;

import com.braneren.rrmj.society.ui.dynamic.ActiveLikeClickListener;

/**
 * 明星的全部动态动态行里的点击（位置和动态在控件的 tag 里）：点赞（成功后由页面给这条赞数+1），或打开详情去评论
 */
final class AllDynamicClickCallBack extends ActiveLikeClickListener {
    final CenterAllDynamicListActivity activity;

    AllDynamicClickCallBack(CenterAllDynamicListActivity activity) {
        super(activity, "CenterAllDynamicListActivityVOLLEY_TAG_LIKE");
        this.activity = activity;
    }

    @Override
    protected void setClickPosition(int position) {
        // AllDynamicItemClickListener writes the same iClickPostion field, so the most recent
        // click from either listener decides which row the page acts on.
        activity.iClickPostion = position;
    }
}
