/*
 * A CollectListener fixed to favorite=false, used for the result of an un-collect request.
 */
package com.braneren.rrmj.society.ui.TV.Album;

/**
 * 取消收藏合辑的结果：成功后标为未收藏，换回未收藏的图标
 */
final class CancelCollectListener extends CollectListener {
    CancelCollectListener(UperAlbumDetailActivity activity) {
        super(activity, false);
    }
}
