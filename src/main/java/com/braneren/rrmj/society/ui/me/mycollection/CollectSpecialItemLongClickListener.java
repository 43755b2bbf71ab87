package com.braneren.rrmj.society.ui.me.mycollection;

import com.braneren.rrmj.society.parcel.SubjectParcel;

/**
 * 长按收藏的合辑：确认后删除这一条
 */
final class CollectSpecialItemLongClickListener extends CollectLongClickListener {
    /**
     * Confirms and then deletes a long-pressed favourite album through the fragment's deleteNews.
     */
    CollectSpecialItemLongClickListener(CollectSpecialFragment fragment) {
        super(fragment, fragment::deleteNews);
    }

    @Override
    long idOf(Object item) {
        // The cast requires the list items to be SubjectParcel.
        return ((SubjectParcel) item).getId();
    }
}
