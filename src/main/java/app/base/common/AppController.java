/*
 * Gathers app-wide navigation and SMS login behind one eagerly created singleton. toLogin and
 * restart only start activities from the caller. sendSmsCode needs init to have built the SMS-auth
 * helper and a token saved in UserManager, and it reports its outcome through the loader; release
 * drops the helper again.
 */
package app.base.common;

import android.app.Activity;
import android.content.Intent;

import com.nirvana.prd.sms.auth.SmsAuthHelper;
import com.seldario.fanyaapp.activity.DynamicActivity;
import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.core.api.OnDataLoader;
import com.seldario.fanyaapp.fragment.mine.UserLoginFragment;
import com.seldario.fanyaapp.model.SmsToken;

import java.lang.ref.WeakReference;

import app.util.ApiConfig;

/** App-wide actions: the login screen, the SMS login code, and restarting the app. */
public class AppController {
    private static final AppController INSTANCE = new AppController();
    /**
     * Held weakly so this reference never keeps a destroyed activity alive; starting from an empty
     * reference lets release clear it even before any attach.
     */
    private WeakReference<Activity> mMainActivity = new WeakReference<>(null);
    /**
     * Null until init and again after release; sendSmsCode fails at once while it is null.
     */
    private SmsAuthHelper mSmsAuthHelper;

    public static AppController getInstance() {
        return INSTANCE;
    }

    /** Opens the login screen. */
    public void toLogin(Activity activity) {
        Intent intent = new Intent(activity, DynamicActivity.class);
        // The "class" extra carries the fragment's class name to the generic host activity.
        intent.putExtra("class", UserLoginFragment.class.getName());
        activity.startActivity(intent);
    }

    public void attachActivity(Activity activity) {
        mMainActivity = new WeakReference<>(activity);
    }

    public void release() {
        mMainActivity.clear();
        mSmsAuthHelper = null;
    }

    /** Starts the app anew at its main screen. */
    public void restart(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the task's existing activities, so the new main screen is
        // the only one left; finish then ends the caller as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Prepares the SMS-auth SDK for the login screen. */
    public void init(Activity activity) {
        // The application context keeps the helper from holding on to the activity.
        mSmsAuthHelper = new SmsAuthHelper(activity.getApplicationContext(), ApiConfig.getBaseUrl());
    }

    /** Has the SMS-auth SDK send a login code; the loader gets the verify token. */
    public void sendSmsCode(String mobile, OnDataLoader<String> loader) {
        loader.onStart();
        // Both the helper and a token saved through UserManager.saveSmsToken are needed; without
        // either, the loader gets failure "-1" right after onStart.
        SmsToken smsToken = mSmsAuthHelper == null ? null : UserManager.getInstance(mSmsAuthHelper.getContext()).getSmsToken();
        if (smsToken == null) {
            loader.onFailure("-1", "SMS auth is not ready");
            return;
        }
        mSmsAuthHelper.setAuthTokens(smsToken.toTokens());
        mSmsAuthHelper.getVerifyToken(mobile, new SmsAuthHelper.TokenResultListener() {
            @Override
            public void onSuccess(String verifyToken) {
                loader.onSuccess(verifyToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                loader.onFailure(code, msg);
            }
        });
    }
}
