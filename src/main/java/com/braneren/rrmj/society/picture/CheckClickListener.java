/*
 * Handles a tap on one cell's check box: it stores the new state, records the position on the
 * activity, recomputes the title count and redraws the grid.
 */
package com.braneren.rrmj.society.picture;

import android.view.View;
import android.widget.CheckBox;

/**
 * 勾选或取消一张图片，更新标题上的数量；超过可选数量时撤销这次勾选
 */
final class CheckClickListener implements View.OnClickListener {
    final SelectMultiLocalPictureActivity.ImageAdapter adapter;
    final int position;

    CheckClickListener(SelectMultiLocalPictureActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The view's context must be a SelectMultiLocalPictureActivity, or this cast throws.
        SelectMultiLocalPictureActivity activity = (SelectMultiLocalPictureActivity) v.getContext();
        // The box has already toggled when onClick runs, so isChecked() is the new state. It is
        // stored before setChooseNumberTitle so the count includes this tap.
        adapter.setItemChecked(position, ((CheckBox) v).isChecked());
        activity.iLastChoosePosition = position;
        activity.setChooseNumberTitle();
        adapter.notifyDataSetChanged();
    }
}
