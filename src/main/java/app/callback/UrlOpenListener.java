/*
 * Receives the outcome of opening a shop link: success and failure are only logged, and a missing
 * shop app triggers MainActivity's not-installed dialog.
 */
package app.callback;

import android.app.Activity;

import com.seldario.fanyaapp.activity.MainActivity;

import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.sdk.eshop.OnStateListener;

/** Hears how opening a shop link went; a missing shop app is shown to the user. */
public class UrlOpenListener implements OnStateListener {
    private final Activity mActivity;

    public UrlOpenListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess() {
        Log.d("UrlOpenListener", "open onSuccess");
    }

    @Override
    public void onNotInstall(String name) {
        // The dialog appears only when the listener was built with a MainActivity that is not
        // finishing; with any other activity the event is dropped.
        if (mActivity instanceof MainActivity && !mActivity.isFinishing()) {
            ((MainActivity) mActivity).showNotInstalledDialog(name);
        }
    }

    @Override
    public void onFail(String code, String message) {
        Log.d("UrlOpenListener", "open onFail code=" + code + ",msg=" + message);
    }
}
