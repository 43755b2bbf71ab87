// Stand-in for the bither image compression library (native, not served): writes the bitmap to
// a JPEG file with Bitmap.compress instead of the native encoder.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public final class NativeUtil {

    /** JPEG quality of the written file. */
    private static final int QUALITY = 80;

    private NativeUtil() {
    }

    public static void compressBitmap(Bitmap bitmap, String filePath) throws IOException {
        FileOutputStream out = new FileOutputStream(filePath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
        }
    }
}
