// Stand-in for the dranero SSP ad SDK (not in the tree, not served): its ad image loader.
// Ad images come only from ads, and the stand-in serves none: nothing is fetched and every
// request answers with an error.
package com.dranero.sspsdk.network.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dranero.sspsdk.network.core.NetworkError;

public class SdkImageLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(NetworkError error);
    }

    public static class ImageContainer {
        private final Bitmap bitmap;

        public ImageContainer(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public void get(final String url, final ImageListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorResponse(new NetworkError("no ad image is fetched: " + url));
            }
        });
    }
}
