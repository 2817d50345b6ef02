package mobi.brisatia.mobile.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The number a string holds, or 0 when it holds none. */
    public static long convertLong(String value) {
        try {
            // Null, blank and non-numeric input all end in the catch.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Formats a time in milliseconds, or in seconds when it is too small to be milliseconds. */
    public static String format(long time, String pattern) {
        // Below 10^11 the value counts as seconds, so 1234 becomes 1234000 ms.
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
