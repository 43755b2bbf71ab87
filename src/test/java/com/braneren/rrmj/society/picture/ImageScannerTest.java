/*
 * Checks that a cursor sent to the scanner's handler as message 0 reaches its listener once the
 * main looper runs.
 */
package com.braneren.rrmj.society.picture;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageScannerTest {

    @Test
    public void cursorPostedToTheHandlerReachesTheListenerOnTheMainThread() {
        ImageScanner scanner = new ImageScanner(RuntimeEnvironment.getApplication());
        final Cursor[] seen = new Cursor[1];
        scanner.listener = cursor -> seen[0] = cursor;
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});

        scanner.scanHandler.obtainMessage(0, cursor).sendToTarget();
        // The message runs only when the main looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        // The listener must get the very cursor that was sent.
        assertSame(cursor, seen[0]);
        cursor.close();
    }
}
