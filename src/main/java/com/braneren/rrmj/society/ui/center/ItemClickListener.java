/*
 * Handles taps on review rows in the series center, exactly as AllReviewItemClickListener does.
 */
package com.braneren.rrmj.society.ui.center;

/**
 * 点一篇剧评，打开剧评详情
 */
final class ItemClickListener extends AllReviewItemClickListener {
    ItemClickListener(CenterTVActivity activity) {
        super(activity);
    }
}
