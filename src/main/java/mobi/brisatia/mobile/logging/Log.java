/*
 * Static wrappers over android.util.Log, all sharing one process-wide debug flag. Verbose and
 * debug messages pass only while the flag is set, whereas info and error messages always pass.
 * makeLogTag gives a class's simple name for use as a tag.
 */
package mobi.brisatia.mobile.logging;

/** The framework's log: android.util.Log under one default tag, quiet below DEBUG unless debug is set. */
public final class Log {
    public static final String DEFAULT_TAG = "Mobile";
    /**
     * Starts on, so verbose and debug output shows until setDebug(false) is called.
     */
    private static boolean debug = true;

    private Log() {
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void v(String tag, String msg) {
        if (debug) android.util.Log.v(tag, msg);
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) android.util.Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debug) android.util.Log.d(tag, msg, tr);
    }

    /**
     * Not gated by debug, like both error overloads.
     */
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
