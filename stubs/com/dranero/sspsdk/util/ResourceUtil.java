// Stand-in for the dranero SSP ad SDK (not in the tree, not served): loads the SDK's images by
// file name from the app's assets; null when there is no such file.
package com.dranero.sspsdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static Drawable getDrawable(String name, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
