/*
 * Turns the image query result into a list of paths, checking each one with the page's isImage. It
 * then gives the list to the picker page, hides its progress indicator and sends message 170 to
 * the page's handler so the grid redraws.
 */
package com.braneren.rrmj.society.picture;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 扫描完成：把图片路径放进列表，关掉等待框，刷新表格
 */
final class ScanCallback implements ImageScanner.CursorListener {
    final SelectMultiLocalPictureActivity activity;

    ScanCallback(SelectMultiLocalPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        ArrayList<String> list = new ArrayList<String>();
        if (cursor != null) {
            // getColumnIndex returns -1 when the DATA column is absent; the loop condition then
            // stops at once and the list stays empty.
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (column >= 0 && cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null && activity.isImage(path)) {
                    list.add(path);
                }
            }
            // The cursor is closed here, so nothing may read it after this callback.
            cursor.close();
        }
        // A null cursor still reaches this line, so the page gets an empty list and the progress
        // indicator is hidden in every case.
        activity.mList = list;
        activity.showProgress(false);
        activity.mHandler.sendEmptyMessage(170);
    }
}
