/*
 * Keeps the page counter text in step as the viewer pages through pictures.
 */
package com.braneren.rrmj.society.picture;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;

/**
 * 大图翻页时更新“当前/总数”
 */
final class ItemChangeListener implements BasePagerAdapter.OnItemChangeListener {
    final GalleryUrlActivity activity;

    ItemChangeListener(GalleryUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChange(int currentPosition) {
        // currentPosition is zero-based, so the first of 5 pictures shows 1/5.
        activity.indexText.setText((currentPosition + 1) + "/" + activity.pagerAdapter.getCount());
    }
}
