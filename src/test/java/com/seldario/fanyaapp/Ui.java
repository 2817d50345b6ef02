package com.seldario.fanyaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.fragment.HomeFragment;
import com.seldario.fanyaapp.model.User;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import app.base.common.UserManager;

/**
 * Drives the app as a user does: MainActivity as the manifest starts it, each activity that the app
 * starts built from the Intent it recorded, and taps only on views that are shown, with a size,
 * inside their window. An activity that finishes is destroyed after the tap, as the system does.
 */
public final class Ui {
    /** A user of the backend's data: Taobao relation set up, no invite code bound. */
    public static final String PHONE = "13800138000";
    /**
     * Every controller that start() builds, for idle(), reopen() and close() to reach. The list is
     * static, so close() must run after each test or the next test idles and destroys the old
     * activities too.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Ui() {
    }

    public static MobileApplication app() {
        return (MobileApplication) RuntimeEnvironment.getApplication();
    }

    /** The user as UserManager holds it after a login. */
    public static void login(String phone) {
        User user = new User(phone, "tok-" + phone);
        user.setUser_invite_isok(1);
        UserManager.getInstance(app()).setUser(user);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        // setup() runs create, start, resume and makes the window visible, so views are laid out
        // with a size before the first tap.
        return controller.setup().get();
    }

    /** MainActivity past the agreement and the splash, at Home with the user's info loaded. */
    public static MainActivity home() {
        UserManager.getInstance(app()).setAgreement(true);
        app().getSession().saveBoolean("showSplashingVideo", true);
        MainActivity activity = start(MainActivity.class, null);
        page(activity, HomeFragment.class);
        // Only a logged-in user gets the info loaded; waiting for a balance when logged out would
        // never end.
        if (UserManager.getInstance(app()).isLogin()) Await.until(() -> UserManager.getInstance(app()).getUser().getBalance());
        return activity;
    }

    /** The activity that the app started last, started from its Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the Intent off the queue, so each call yields the next one
        // started and a second next() from the same activity gets the following start.
        Intent intent = Await.until(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_content);
    }

    /** Waits for the page of the type to be shown in the activity's content frame. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // A page still being added is not resumed yet; returning it early would let a test tap
        // views not yet attached.
        return Await.until(() -> type.isInstance(content(activity)) && content(activity).isResumed() ? (T) content(activity) : null);
    }

    /** Waits for a dialog of the type, shown by the activity or one of its pages. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return dialog(activity, type, "");
    }

    /** Waits for a dialog of the type that shows a text holding the given one. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type, String text) {
        return Await.until(() -> find(activity.getSupportFragmentManager(), type, text));
    }

    /** The shown dialog of the type, with a text holding the given one, among the fragments of the manager. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T find(FragmentManager fm, Class<T> type, String text) {
        // Depth first, through each fragment's child manager. getChildFragmentManager throws on a
        // fragment that is not attached, hence the isAdded check.
        for (Fragment f : fm.getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            // A dismissed dialog fragment can still be in the manager; only one whose dialog is
            // showing counts. An empty text accepts any such dialog.
            if (type.isInstance(f) && d != null && d.isShowing() && (text.isEmpty() || withText(f.getView(), s -> s.contains(text)) != null)) return (T) f;
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type, text) : null;
            if (child != null) return child;
        }
        return null;
    }

    public static void tap(View root, int id) {
        View view = root.findViewById(id);
        // The id's resource name is the message, so a failed lookup names the view that is
        // missing.
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** Scrolls the view into its window, checks that a user can see it, and clicks it. */
    public static void tap(View view) {
        // shown() runs first, so a hidden or off-window view fails instead of being clicked.
        // performClick is false when no click listener is set, so that fails too.
        assertTrue(shown(view) + " clicked", view.performClick());
        idle();
    }

    /** Scrolls the view into its window and checks that it is shown there with a size. */
    public static String shown(View view) {
        idle();
        // The first idle lets layout give the view its size. With immediate set, scrolling parents
        // jump to the rectangle without animating. The second idle lays out at the new scroll
        // position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        String name = view instanceof TextView ? ((TextView) view).getText() + " " + ((TextView) view).getHint() : String.valueOf(view);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        // The whole view must fit in the window. At x 1000 with width 100 in a 1080-wide window,
        // the right edge is 1100 and this fails.
        assertTrue(name + " inside the window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        return name;
    }

    /** The shown text view whose text matches, the topmost first. */
    static View withText(View view, Predicate<String> match) {
        // A hidden view hides its whole subtree, so text behind it never matches.
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && match.test(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // Later children draw over earlier ones, so walking from the last child returns the
            // topmost match.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        TextView field = root.findViewById(id);
        // Typing into a field the user cannot see fails here. setText goes round the keyboard but
        // still reaches the field's text watchers.
        shown(field);
        field.setText(text);
    }

    /** The user leaves the activity for another app and comes back to it. */
    public static void reopen(Activity activity) {
        for (ActivityController<?> controller : STARTED) {
            // The full pause to resume path, with onRestart, as a return from another app. Only
            // that activity's controller is driven.
            if (controller.get() == activity) controller.pause().stop().restart().start().resume();
        }
        idle();
    }

    /** Installs an app that opens VIEW links of the scheme. */
    public static void install(String packageName, String scheme) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit VIEW intents resolve only to filters with the default category, so without it
        // the app would find no handler.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(component, filter);
    }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Ends the test's activities, so that nothing of them hears the app-wide buses in the next test. */
    public static void close() {
        for (ActivityController<?> controller : STARTED) {
            // Activities that idle() already destroyed are skipped.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /**
     * Lets the main looper run, ends the page animations that a device's frames would run (the host
     * draws none), then destroys the activities that finished, as the system does.
     */
    public static void idle() {
        // The first idle runs queued work so that layout and finishing flags are current. The last
        // one runs what settling and destroying posted.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : STARTED) {
            Activity activity = controller.get();
            if (!activity.isDestroyed()) settle(activity.getWindow().getDecorView());
            // An activity that called finish() is only flagged under Robolectric; it is destroyed
            // here, as the system does.
            if (activity.isFinishing() && !activity.isDestroyed()) controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle(View view) {
        // A pager at rest has scrollX equal to currentItem times width, for example item 2 at
        // width 1080 gives 2160. Otherwise a smooth scroll is running. One second of clock is
        // longer than a settle runs. The first computeScroll moves to the end position. The second
        // finds the scroller finished and completes the scroll, so the pager is idle.
        if (view instanceof ViewPager && view.getScrollX() != ((ViewPager) view).getCurrentItem() * view.getWidth()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            view.computeScroll();
            view.computeScroll();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            settle(((ViewGroup) view).getChildAt(i));
        }
    }
}
