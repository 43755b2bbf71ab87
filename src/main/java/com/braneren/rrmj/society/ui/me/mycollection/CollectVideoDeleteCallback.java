package com.braneren.rrmj.society.ui.me.mycollection;

/**
 * 删除收藏的视频：成功后重新取列表
 */
final class CollectVideoDeleteCallback extends CollectDeleteCallback {
    /**
     * Refreshes the video favourites list after a delete succeeds, reading fragment.listViewHelper
     * only when the result arrives.
     */
    CollectVideoDeleteCallback(CollectVideoFragment fragment) {
        super(fragment, () -> fragment.listViewHelper);
    }
}
