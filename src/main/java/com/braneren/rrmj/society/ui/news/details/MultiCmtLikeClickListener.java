/*
 * Reuses the like toggle unchanged, as a separate type for the edit-mode button.
 */
package com.braneren.rrmj.society.ui.news.details;

/**
 * 输入状态下的赞：与评论栏的赞相同
 */
final class MultiCmtLikeClickListener extends MultiLikeClickListener {
    MultiCmtLikeClickListener(NewsDetailMultiActivity activity) {
        super(activity);
    }
}
