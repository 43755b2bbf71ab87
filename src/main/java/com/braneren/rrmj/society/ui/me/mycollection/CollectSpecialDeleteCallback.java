package com.braneren.rrmj.society.ui.me.mycollection;

/**
 * 删除收藏的合辑：成功后重新取列表
 */
final class CollectSpecialDeleteCallback extends CollectDeleteCallback {
    /**
     * Refreshes the album favourites list after a delete succeeds, reading fragment.listViewHelper
     * only when the result arrives.
     */
    CollectSpecialDeleteCallback(CollectSpecialFragment fragment) {
        super(fragment, () -> fragment.listViewHelper);
    }
}
