/*
 * Keeps the adapter's checked state in step with a check box, using the position stored in that
 * box's tag.
 */
package com.braneren.rrmj.society.picture;

import android.widget.CompoundButton;

/**
 * 勾选框状态变化时记下这张图片（位置在勾选框的 tag 中）是否选中
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SelectMultiLocalPictureActivity.ImageAdapter adapter;

    CheckChangeListener(SelectMultiLocalPictureActivity.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A view whose tag is missing or is not an Integer is ignored, since it gives no position
        // to update.
        if (buttonView.getTag() instanceof Integer) {
            adapter.setItemChecked((Integer) buttonView.getTag(), isChecked);
        }
    }
}
