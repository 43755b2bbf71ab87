// Stand-in for the Vitamio video library (native decoder, not served): string helpers.
package io.vov.vitamio.utils;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /** A time in ms as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String generateTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
