/* Stand-in for the Kepler (JD) SDK, which no registry serves: only the members the app calls. */
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/** Opens JD pages in the JD app (or the Jingxi app) through an intent when it is installed. */
public class KeplerApiManager {
    public static final String JD_PACKAGE = "com.jingdong.app.mall";
    public static final String JX_PACKAGE = "com.jd.pingou";
    private static final KeplerApiManager WEB_VIEW_SERVICE = new KeplerApiManager();
    private static boolean sInitialized;

    public static void asyncInitSdk(Application application, String appKey, String appSecret, String deviceId,
            Object extra, AsyncInitListener listener) {
        // Init succeeds whenever key and secret are both non-null, with no check against JD's
        // service, unlike the real SDK, whose asynchronous init authenticates the app key.
        sInitialized = appKey != null && appSecret != null;
        if (sInitialized) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public static KeplerApiManager getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public void openAppWebViewPage(Activity activity, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        open(activity, JD_PACKAGE, url, action);
    }

    public void openAppWebViewPageJX(Activity activity, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        open(activity, JX_PACKAGE, url, action);
    }

    private void open(Activity activity, String pkg, String url, OpenAppAction action) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            action.onStatus(OpenAppAction.NOT_INSTALLED, url);
            return;
        }
        activity.startActivity(intent);
        action.onStatus(OpenAppAction.OPENED, url);
    }
}
