/*
 * Handles a tap on a grid cell. In TYPE_SELECT_LOCAL mode it toggles that picture's checked state;
 * in other modes it opens the viewer on mList at that position.
 */
package com.braneren.rrmj.society.picture;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一张图片：选择模式下切换勾选，查看模式下打开大图
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final SelectMultiLocalPictureActivity activity;

    ItemClickListener(SelectMultiLocalPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.iType == SelectMultiLocalPictureActivity.TYPE_SELECT_LOCAL) {
            // Flips the stored state rather than reading a check box. It then records the
            // position, recomputes the title and redraws, in that order, so the title counts this
            // tap.
            activity.imageAdapter.setItemChecked(position, !activity.imageAdapter.checkedStates.get(position));
            activity.iLastChoosePosition = position;
            activity.setChooseNumberTitle();
            activity.imageAdapter.notifyDataSetChanged();
        } else if (activity.mList != null) {
            ActivityUtils.goPictureGalleryActivity(activity, position, activity.mList);
        }
    }
}
