/*
 * Hands URLs to other installed apps through ACTION_VIEW intents. It logs each request, and when
 * no activity matches it logs and swallows the error instead of crashing.
 */
package mobi.brisatia.mobile.sdk.eshop;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class PddAgent {
    public static final String TAG = "PddAgent";

    /**
     * Does nothing with the application it receives.
     */
    public static void init(Application application){

    }
    public static void openByUrl(Activity activity, String url){
        Log.d(TAG, "openByUrl url="+url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // These flags make the launch fail with ActivityNotFoundException when only browsers
            // match, or when no single default handler exists, rather than showing a chooser.
            // NEW_TASK starts the target in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER | Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException", e);
        }
    }

    public static void toGrant(Activity activity,String url){
        Log.d(TAG, "toGrant url="+url);

        try {
            // No category or flags are set here, so any matching handler, a browser included, may
            // open the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException", e);
        }
    }

}
