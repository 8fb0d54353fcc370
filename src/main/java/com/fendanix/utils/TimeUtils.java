/*
 * Converts between millisecond durations and colon-separated clock strings.
 */
package com.fendanix.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Milliseconds as "hh:mm:ss"; hours are not wrapped at a day, so 90000000 gives "25:00:00".
     */
    public static String formatTime(long millis) {
        // Integer division drops leftover milliseconds: 1999 gives 1 second, "00:00:01".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * "h:m:s", padded or not, to seconds: "1:5:9" gives 3909.
     */
    public static long formatTurnSecond(String time) {
        long seconds = 0;
        // Each part multiplies the running total by 60 first, so a single part also works ("90"
        // gives 90); a non-numeric part throws NumberFormatException.
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part);
        }
        return seconds;
    }
}
