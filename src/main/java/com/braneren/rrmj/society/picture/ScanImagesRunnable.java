/*
 * Runs the MediaStore image query on whatever thread executes it and sends the cursor to the
 * scanner's handler, so the cursor is consumed on that handler's thread.
 */
package com.braneren.rrmj.society.picture;

import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;

/**
 * 在后台线程查询手机上的图片，查到的 Cursor 交给扫描器的 Handler 回到主线程
 */
final class ScanImagesRunnable implements Runnable {
    final ImageScanner scanner;

    ScanImagesRunnable(ImageScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        try {
            // Only the file path column is requested, sorted with the most recently modified
            // images first.
            cursor = scanner.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (Exception e) {
            // On failure the cursor stays null and is still sent, so the receiver must accept a
            // null cursor.
            e.printStackTrace();
        }
        // obtainMessage takes a pooled Message already targeted at scanHandler.
        Message msg = scanner.scanHandler.obtainMessage();
        msg.obj = cursor;
        scanner.scanHandler.sendMessage(msg);
    }
}
