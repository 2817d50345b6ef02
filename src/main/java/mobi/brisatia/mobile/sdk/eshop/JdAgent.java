/*
 * Wraps the Kepler SDK. init starts the SDK's asynchronous setup with the app key, secret and
 * device id and only logs the outcome. openByUrl and openJxByUrl open a URL through the SDK's web
 * view service, each with an empty attach parameter. The SDK reports a status code, and only
 * NOT_INSTALLED leads to action on the UI thread: openByUrl tells an OnStateListener, openJxByUrl
 * shows a toast.
 */
package mobi.brisatia.mobile.sdk.eshop;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.ali.auth.third.core.device.DeviceInfo;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;



public class JdAgent {
    public static final String TAG = "JdAgent";

    public static void init(Application application) {
        // Neither outcome is stored or passed on, so the openers do not know whether setup
        // succeeded.
        KeplerApiManager.asyncInitSdk(application, "YOUR_JD_APP_KEY", "YOUR_JD_APP_SECRET", DeviceInfo.deviceId, null, new AsyncInitListener() {
            @Override
            public void onFailure() {
                Log.d(TAG, "asyncInitSdk onFailure");
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "asyncInitSdk onSuccess");
            }
        });

    }

    public static void openByUrl(Activity activity, String url, OnStateListener onStateListener) {
        Log.d(TAG, "openByUrl url=" + url);
        // A new, unconfigured parameter object is used for each call.
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();

        KeplerApiManager.getWebViewService().openAppWebViewPage(activity, url, keplerAttachParameter, new OpenAppAction() {
            @Override
            public void onStatus(int status, final String url) {
                Log.d(TAG, "onStatus status=" + status + ",url=" + url);
                // Only NOT_INSTALLED is acted on. Every other status is just logged, and onSuccess
                // and onFail are never called.
                if (status == OpenAppAction.NOT_INSTALLED) {
                    // runOnUiThread runs the listener on the UI thread whichever thread the SDK
                    // uses for onStatus; the activity is captured by the callback and must still
                    // be usable when the status arrives.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(onStateListener!=null){
                                onStateListener.onNotInstall("京东");
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Uses the SDK's JX page variant and takes no listener; a missing app only shows a toast.
     */
    public static void openJxByUrl(Activity activity, String url) {
        Log.d(TAG, "openByUrl url=" + url);
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();

        KeplerApiManager.getWebViewService().openAppWebViewPageJX(activity, url, keplerAttachParameter, new OpenAppAction() {
            @Override
            public void onStatus(int status, String url) {
                Log.d(TAG, "onStatus status=" + status + ",url=" + url);
                if (status == OpenAppAction.NOT_INSTALLED) {
                    // The toast must be shown on the UI thread, so it is posted there instead of
                    // created in the SDK's callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "请先安装京东app", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
