package com.braneren.rrmj.society.ui.me.mycollection;

import com.braneren.rrmj.society.parcel.MyFavoParcel;

/**
 * 长按收藏的资讯：确认后删除这一条
 */
final class NewsLongClickListener extends CollectLongClickListener {
    /**
     * Confirms and then deletes a long-pressed favourite news item through the fragment's
     * deleteNews.
     */
    NewsLongClickListener(CollectNewsFragment fragment) {
        super(fragment, fragment::deleteNews);
    }

    @Override
    long idOf(Object item) {
        // The cast requires the list items to be MyFavoParcel.
        return ((MyFavoParcel) item).getId();
    }
}
