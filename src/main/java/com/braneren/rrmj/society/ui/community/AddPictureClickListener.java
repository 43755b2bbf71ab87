/*
 * Opens the picture picker from the add cell at the end of the picture strip, limited to the slots
 * still free.
 */
package com.braneren.rrmj.society.ui.community;

import android.app.Activity;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.picture.PictureHelper;

/**
 * 图片栏最后的“添加”：选择还可以添加的张数
 */
final class AddPictureClickListener implements View.OnClickListener {
    final CommunityArticleDetailsActivity.GalleryAdapter adapter;

    AddPictureClickListener(CommunityArticleDetailsActivity.GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context must be an Activity for this cast to succeed.
        Activity activity = (Activity) v.getContext();
        // The free slots are the configured maximum minus the pictures already chosen. For
        // example, with a limit of 9 and 3 chosen, the picker allows 6.
        int max = activity.getResources().getInteger(R.integer.upload_picture_max_number) - PictureHelper.getSelectedCount();
        PictureHelper.openPicker(activity, max);
    }
}
