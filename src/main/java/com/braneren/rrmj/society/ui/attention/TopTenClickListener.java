/*
 * Ranking clicks reuse the parent's tag lookup to open video details.
 */
package com.braneren.rrmj.society.ui.attention;

/**
 * 点击排行里的一个视频(视频在控件的 tag 里)：打开视频详情
 */
final class TopTenClickListener extends LastUpdateClickListener {
    TopTenClickListener(TopTenFragment fragment) {
        super(fragment);
    }
}
