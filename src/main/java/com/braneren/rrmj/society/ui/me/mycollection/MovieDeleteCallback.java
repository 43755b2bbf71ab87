package com.braneren.rrmj.society.ui.me.mycollection;

/**
 * 删除收藏的影视：成功后重新取列表
 */
final class MovieDeleteCallback extends CollectDeleteCallback {
    /**
     * Refreshes the film favourites list after a delete succeeds, reading fragment.listViewHelper
     * only when the result arrives.
     */
    MovieDeleteCallback(CollectMovieFragment fragment) {
        super(fragment, () -> fragment.listViewHelper);
    }
}
