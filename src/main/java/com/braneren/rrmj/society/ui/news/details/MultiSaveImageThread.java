/*
 * Downloads the image news page's current photo in the background. The constructor fixes the URL
 * from the pager position. run then opens an HTTP connection and decodes the stream into the
 * page's bitmap field. It calls saveMyBitmap only when decoding produced a bitmap.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载当前这页的图片并存到相册(saveMyBitmap)；详情还没取到时什么也不做
 */
final class MultiSaveImageThread extends Thread {
    final NewsDetailMultiActivity activity;
    /** 创建时(主线程上)取定当前页的图片地址 */
    private final String imageUrl;

    MultiSaveImageThread(NewsDetailMultiActivity activity) {
        this.activity = activity;
        String url = null;
        // A missing pager falls back to position 0. A position past the last paragraph leaves the
        // URL null; for example, position 3 with 3 paragraphs gives null.
        int position = activity.mViewPager == null ? 0 : activity.mViewPager.getCurrentItem();
        if (activity.mMultiDetailParcel != null && activity.mMultiDetailParcel.getParagraphs() != null
                && position < activity.mMultiDetailParcel.getParagraphs().size()) {
            url = activity.mMultiDetailParcel.getParagraphs().get(position).getInsertUrl();
        }
        this.imageUrl = url;
    }

    @Override
    public void run() {
        if (imageUrl == null || imageUrl.length() == 0) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Connecting and reading each give up after 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            activity.bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (activity.bitmap != null) {
                activity.saveMyBitmap(activity);
            }
        } catch (Exception e) {
            // Any failure, including a timeout or an error while saving, is only printed; the
            // finally block still disconnects.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
