/*
 * Holds one user in memory, restores it from the session's "user" JSON when built, writes it back
 * on every setUser and removes it on logout. Registered listeners hear of each change through a
 * copy of the list, so callbacks may change the registrations. The SMS token lives only in memory,
 * while the agreement and invite flags live only in the session.
 */
package app.base.common;

import android.content.Context;
import android.text.TextUtils;

import com.seldario.fanyaapp.model.SmsToken;
import com.seldario.fanyaapp.model.User;
import com.seldario.fanyaapp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.CoreApplication;
import mobi.brisatia.mobile.service.session.Session;

/**
 * The signed-in user, kept in the app's session so it survives restarts, and the listeners told
 * when the user logs in, out, or changes.
 */
public class UserManager {
    /**
     * Replaced by a fresh instance whenever a different application context is passed; the new one
     * rereads the user from the session and starts with no listeners and no SMS token.
     */
    private static UserManager sInstance;
    private final Context mContext;
    private final Session mSession;
    private final List<UserStateListener> mListeners = new ArrayList<>();
    private User mUser;
    private SmsToken mSmsToken;

    public interface UserStateListener {
        void login();

        void logout();

        void update();

        default void expire() {
        }
    }

    private UserManager(Context context) {
        mContext = context.getApplicationContext();
        // The application object must be a CoreApplication, or the cast throws.
        mSession = ((CoreApplication) context.getApplicationContext()).getSession();
        String json = mSession.getString("user", null);
        mUser = json == null ? null : GsonUtils.getGson().fromJson(json, User.class);
    }

    public static synchronized UserManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new UserManager(context);
        }
        return sInstance;
    }

    public boolean isLogin() {
        // Logged in means a user with a non-empty token, so a stored user without a token counts
        // as logged out.
        return mUser != null && !TextUtils.isEmpty(mUser.getToken());
    }

    public String getToken() {
        return mUser == null ? null : mUser.getToken();
    }

    /** The user; an empty one while logged out. */
    public User getUser() {
        // Returns a new empty User on each call while logged out, so changes made to it are not
        // kept.
        return mUser != null ? mUser : new User();
    }

    /** Stores the user: a login when there was none, else an update. */
    public void setUser(User user) {
        boolean wasLogin = isLogin();
        // Keeps the current token when the new user object lacks one, so a profile refresh without
        // a token stays logged in.
        if (user != null && TextUtils.isEmpty(user.getToken()) && mUser != null) {
            user.setToken(mUser.getToken());
        }
        mUser = user;
        mSession.saveString("user", GsonUtils.getGson().toJson(user));
        for (UserStateListener listener : new ArrayList<>(mListeners)) {
            // A listener gets login only on the change from logged out to logged in; every other
            // call, including one that leaves the user logged out, gets update.
            if (!wasLogin && isLogin()) {
                listener.login();
            } else {
                listener.update();
            }
        }
    }

    public void logout() {
        mUser = null;
        mSession.remove("user");
        // Listeners hear logout even when no user was set.
        for (UserStateListener listener : new ArrayList<>(mListeners)) {
            listener.logout();
        }
    }

    /** The user's id: the phone number the account belongs to. */
    public String getUid() {
        return mUser == null ? null : mUser.getPhone();
    }

    /** "1" once the user's Taobao relation is set up, else "0" (Taobao goods then ask first). */
    public String getMode() {
        // Gives "1" only for a non-empty special id other than "0"; a null user, an empty id or
        // "0" give "0".
        return mUser != null && !TextUtils.isEmpty(mUser.getTaobao_special_id()) && !"0".equals(mUser.getTaobao_special_id()) ? "1" : "0";
    }

    public void addListener(UserStateListener listener) {
        // A listener already present is not added twice, so it gets one callback per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeUserStateListener(UserStateListener listener) {
        mListeners.remove(listener);
    }

    public void setAgreement(boolean agreement) {
        mSession.saveBoolean("agreement", agreement);
    }

    public void setInviteSkipped(boolean skipped) {
        mSession.saveBoolean("ignore_invite_code", skipped);
    }

    public boolean getIgnoreInviteCode() {
        return mSession.getBoolean("ignore_invite_code", false);
    }

    public void saveSmsToken(SmsToken smsToken) {
        // Kept in memory only, not in the session, so it is gone once the instance is replaced or
        // the process restarts.
        mSmsToken = smsToken;
    }

    public SmsToken getSmsToken() {
        return mSmsToken;
    }
}
