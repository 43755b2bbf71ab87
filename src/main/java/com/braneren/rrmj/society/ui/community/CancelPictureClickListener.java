/*
 * Removes one chosen picture from the static selection in PictureHelper. It then posts the new
 * count on the EventBus and asks the detail activity to redraw.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.eventbus.event.SelectAllImageEvent;
import com.braneren.rrmj.society.picture.PictureHelper;
import com.braneren.rrmj.society.util.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * 去掉回复中已选的第 position 张图片，刷新图片栏和张数
 */
final class CancelPictureClickListener implements View.OnClickListener {
    final CommunityArticleDetailsActivity.GalleryAdapter adapter;
    final int position;

    CancelPictureClickListener(CommunityArticleDetailsActivity.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bounds check covers a position that is stale after earlier removals. The event and
        // the redraw still happen even when nothing was removed.
        if (PictureHelper.selectedPictures != null && position < PictureHelper.selectedPictures.size()) {
            PictureHelper.selectedPictures.remove(position);
        }
        SelectAllImageEvent event = new SelectAllImageEvent();
        event.setId(PictureHelper.getSelectedCount());
        EventBus.getDefault().post(event);
        ((CommunityArticleDetailsActivity) v.getContext()).refreshUI(CommonUtils.createMessage(170));
    }
}
