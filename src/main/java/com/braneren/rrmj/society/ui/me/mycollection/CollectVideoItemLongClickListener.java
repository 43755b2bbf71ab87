package com.braneren.rrmj.society.ui.me.mycollection;

import com.braneren.rrmj.society.parcel.HotVideoParcel;

/**
 * 长按收藏的视频：确认后删除这一条
 */
final class CollectVideoItemLongClickListener extends CollectLongClickListener {
    /**
     * Confirms and then deletes a long-pressed favourite video through the fragment's deleteNews.
     */
    CollectVideoItemLongClickListener(CollectVideoFragment fragment) {
        super(fragment, fragment::deleteNews);
    }

    @Override
    long idOf(Object item) {
        // The cast requires the list items to be HotVideoParcel.
        return ((HotVideoParcel) item).getId();
    }
}
