package com.braneren.rrmj.society.ui.me.mycollection;

/**
 * 删除收藏的资讯：成功后重新取列表
 */
final class NewsDeleteCallback extends CollectDeleteCallback {
    /**
     * Refreshes the news favourites list after a delete succeeds, reading fragment.listViewHelper
     * only when the result arrives.
     */
    NewsDeleteCallback(CollectNewsFragment fragment) {
        super(fragment, () -> fragment.listViewHelper);
    }
}
