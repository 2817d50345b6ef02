/*
 * Static helpers about the running app and device. Their one piece of shared state is the class
 * name of the resumed activity, written by the callbacks that watchForeground registers and read
 * by isForegroundActivity. Until watchForeground runs it stays null, so isForegroundActivity
 * returns false for any name. The other methods read the process name, the version name, a digest
 * of the signing certificate and the default locale and charset; the package lookups return ""
 * when they fail.
 */
package mobi.brisatia.mobile.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;

public final class DeviceInfo {
    /**
     * Written by lifecycle callbacks on the main thread and read by any caller; it holds a class
     * name, so two instances of one activity class are not told apart.
     */
    private static String foregroundActivity;

    private DeviceInfo() {
    }

    /** Follows which activity of the app is resumed, for isForegroundActivity. */
    public static void watchForeground(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                foregroundActivity = activity.getClass().getName();
            }

            public void onActivityPaused(Activity activity) {
                // Cleared only when the paused activity matches the recorded name, so a pause of
                // some other activity does not wipe it.
                if (activity.getClass().getName().equals(foregroundActivity)) foregroundActivity = null;
            }

            public void onActivityCreated(Activity activity, android.os.Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isForegroundActivity(String className, Context context) {
        // Compares against the full class name, as Class.getName gives it.
        return className.equals(foregroundActivity);
    }

    /** Whether this process is the app's main one (not a ":name" process of it). */
    public static boolean isAppProcess(Context context) {
        // Application.getProcessName exists from API 28 on; below that, the running processes are
        // searched for this pid.
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == android.os.Process.myPid()) name = info.processName;
                }
            }
        }
        // When no name is found the process counts as the main one; a ":name" process has a longer
        // name than the package and fails equals.
        return name == null || name.equals(context.getPackageName());
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** MD5 of the app's first signing certificate, upper-case hex, or "" when it has none. */
    @SuppressWarnings("deprecation")
    public static String getMD5Fingerprint(Context context) {
        try {
            // Any exception, from the package lookup or from the digest, is caught below and
            // yields "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            // toHex gives lower-case digits, hence toUpperCase; Locale.ROOT keeps the letters A to
            // F the same whatever the device language.
            return StringUtils.toHex(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCharset() {
        return Charset.defaultCharset().name();
    }

    /**
     * Language code only, such as "en"; getLocale gives language and country together, such as
     * "en_US".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
