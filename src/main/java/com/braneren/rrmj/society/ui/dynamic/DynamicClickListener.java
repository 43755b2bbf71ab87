/*
 * Binds the shared like and comment handling to DynamicBaseFragment, with its own Volley tag for
 * like requests.
 */
package com.braneren.rrmj.society.ui.dynamic;

/**
 * 动态列表项里的点击(位置和动态在控件的 tag 里)：点赞，或打开详情去评论
 */
final class DynamicClickListener extends ActiveLikeClickListener {
    final DynamicBaseFragment fragment;

    DynamicClickListener(DynamicBaseFragment fragment) {
        super(fragment, "DynamicBaseFragmentVOLLEY_TAG_LIKE");
        this.fragment = fragment;
    }

    @Override
    protected void setClickPosition(int position) {
        // Stored on the fragment as the row the current action refers to.
        fragment.iClickPostion = position;
    }
}
