/*
 * Opens outside apps through VIEW intents. getDouyinSchema picks a URL scheme from the first
 * installed package in a fixed order, and openByUrl puts that scheme into the URL before launching
 * and reports a missing handler to an OnStateListener. toGrant launches a URL with a plain VIEW
 * intent and only logs failure. init does nothing.
 */
package mobi.brisatia.mobile.sdk.eshop;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import mobi.brisatia.mobile.utils.AppUtils;

public class CommonAgent {
    public static final String TAG ="CommonAgent";
    public static void  init(Application application ) {
    }

    /**
     * Packages are checked in order and the first installed one decides the scheme; when no
     * earlier branch returns, the result is the same default as the third branch.
     */
    public static String getDouyinSchema(Activity activity) {
        if (AppUtils.isInstalled(activity, "com.ss.android.ugc.aweme.lite")) {//抖音极速版
            return "snssdk2329";
        }else if(AppUtils.isInstalled(activity, "com.zhiliaoapp.musically")){//tiktok
            return "1233";
        }else if(AppUtils.isInstalled(activity, "com.ss.android.ugc.live")){
            return "snssdk1128";
        }else if(AppUtils.isInstalled(activity, "com.ss.android.article.video")){

        }
        return "snssdk1128";
    }

    public static void openByUrl(Activity activity, String url, OnStateListener listener, String name) {
        Log.d(TAG, "openByUrl url=" + url);
        try {
            // Only this literal is swapped, and String.replace swaps every occurrence; when the
            // default is chosen the URL stays the same.
            if (url.contains("snssdk1128")) {
                url = url.replace("snssdk1128", getDouyinSchema(activity));
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // REQUIRE_NON_BROWSER and REQUIRE_DEFAULT make the start fail instead of opening a
            // browser or a chooser, so a missing app shows up as ActivityNotFoundException and
            // reaches onNotInstall.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER | Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.e(TAG, "ActivityNotFoundException", anfe);
            if (listener != null) {
                listener.onNotInstall(name);
            }
        }
    }

    /**
     * No category or flags are set, so a browser or chooser may handle the URL, and no listener is
     * told of failure.
     */
    public static void toGrant(Activity activity,  String url) {
        Log.d(TAG, "toGrant url=" + url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Log.e(TAG, "ActivityNotFoundException", anfe);
        }
    }

}
