// Stand-in for the Youdao native-ads SDK (not served): loads the images of a native ad.
// Nothing is fetched: every request answers onFail.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public final class ImageService {

    public interface ImageServiceListener {
        void onSuccess(Map<String, Bitmap> bitmaps);

        void onFail();
    }

    private ImageService() {
    }

    public static void get(Context context, List<String> urls, final ImageServiceListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFail();
            }
        });
    }
}
