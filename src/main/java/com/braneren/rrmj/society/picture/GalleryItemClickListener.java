/*
 * Opens the picture viewer at the tapped cell, passing every URL the album adapter currently
 * holds.
 */
package com.braneren.rrmj.society.picture;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;

/**
 * 点相册中的一张图片，从这张开始看大图
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final ShowNetworkGalleryActivity activity;

    GalleryItemClickListener(ShowNetworkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the adapter's data into a fresh ArrayList. When the adapter has no data the list
        // stays empty, but the viewer is still opened at position.
        ArrayList<String> urls = new ArrayList<String>();
        if (activity.imageAdapter.getData() != null) {
            urls.addAll(activity.imageAdapter.getData());
        }
        ActivityUtils.goPictureGalleryActivity(activity, position, urls);
    }
}
