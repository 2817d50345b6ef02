/*
 * Runs MainActivity under Robolectric with a BackendServer that is started before each test and
 * stopped after it. The tests follow the start path: the agreement dialog on a first start, the
 * launcher video and its go button, the move to Home with the user's balance loaded, and the
 * bottom menu switching pages. Each test builds its own activities and reads the shown page from
 * the content frame. The agreement and splash flags persist between starts within a test, so a
 * test sets them before starting when it must skip those steps.
 */
package com.seldario.fanyaapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldario.fanyaapp.Await;
import com.seldario.fanyaapp.Host;
import com.seldario.fanyaapp.MobileApplication;
import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.core.api.ApiRetrofit;
import com.seldario.fanyaapp.fragment.HomeFragment;
import com.seldario.fanyaapp.fragment.LauncherFragment;
import com.seldario.fanyaapp.fragment.MenuFragment;
import com.seldario.fanyaapp.fragment.MineFragment;
import com.seldario.fanyaapp.fragment.YangmaoFragment;
import com.seldario.fanyaapp.fragment.mine.UserLoginFragment;
import com.seldario.fanyaapp.fragment.more.PrivacyFragment;
import com.seldario.fanyaapp.model.User;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.base.common.UserManager;
import backend.BackendServer;

/** The start path, from MobileApplication to Home, and the bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so the backend is running whenever an activity
     * makes its calls.
     */
    private BackendServer server;
    private MobileApplication app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = (MobileApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_content);
    }

    /**
     * Unlike Ui.tap, this neither checks that the view is shown inside its window nor idles the
     * looper, and it ignores the click's result; callers wait for effects with Await.until.
     */
    private static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /**
     * Every call builds a new MainActivity that setup takes through create, start and resume; the
     * controller is dropped, so the test never destroys these activities.
     */
    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void startSetsUpTheAppAndShowsTheLauncherUnderTheMenu() {
        // Checked before any activity starts, so these cover only what MobileApplication sets up
        // on its own.
        assertNotNull(app.getAppService("ConfigService"));
        assertNotNull(app.configService);
        assertNotNull(ApiRetrofit.getInstance());
        assertNotNull(app.databaseHelper);
        MainActivity activity = start();
        assertEquals(R.style.AppTheme_Light, (int) shadowOf(activity).callGetThemeResId());
        assertTrue(content(activity) instanceof LauncherFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_menu) instanceof MenuFragment);
        assertNotNull(activity.userViewModel);
        assertNotNull(activity.clipboardViewModel);
    }

    /**
     * The agreement dialog is a child of the launcher page, found by its tag; Await.until retries
     * until it has been added.
     */
    private static PrivacyFragment privacy(MainActivity activity) {
        Fragment launcher = content(activity);
        return Await.until(() -> (PrivacyFragment) launcher.getChildFragmentManager().findFragmentByTag("PrivacyDialogFragment"));
    }

    @Test
    public void firstStartAsksForTheAgreement() {
        MainActivity activity = start();
        // Disagreeing finishes the activity and leaves the stored agreement false, so the next
        // start below must ask again.
        tap(privacy(activity).getView(), R.id.textPrivacyDisagreed);
        assertTrue(activity.isFinishing());
        assertFalse(app.getSession().getBoolean("agreement", false));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity again = controller.get();
        // Calls the dialog's listener directly, as its link would, then takes the activity through
        // pause and back to check that returning from the linked page does not stack a second
        // dialog.
        privacy(again).onPrivacyActionListener.onPrivacy();
        controller.pause().stop().restart().start().resume();
        // One second of main-looper time lets anything posted on resume run before the dialogs are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("one agreement dialog after the linked page", 1,
                content(again).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PrivacyFragment).count());
        tap(privacy(again).getView(), R.id.textPrivacyAgreed);
        assertTrue(app.getSession().getBoolean("agreement", false));
        LauncherFragment launcher = (LauncherFragment) content(again);
        Await.until(() -> launcher.mBinding.video.isShown());
        Host.playVideos(again.getWindow().getDecorView());
        // Agreeing should also lead to showSplashingVideo being stored as true once the go button
        // appears, which is what lets later starts skip the video.
        Await.until(() -> launcher.mBinding.go.isShown());
        assertTrue(app.getSession().getBoolean("showSplashingVideo", false));
    }

    /**
     * Sets the same two flags as Ui.home, so MainActivity skips both the agreement dialog and the
     * splash video.
     */
    private void passLauncher() {
        UserManager.getInstance(app).setAgreement(true);
        app.getSession().saveBoolean("showSplashingVideo", true);
    }

    private static User user(String phone) {
        User user = new User(phone, "tok-" + phone);
        user.setUser_invite_isok(1);
        return user;
    }

    @Test
    public void splashGoesHomeWithTheUserSessionAndTheNextStartGoesStraightHome() {
        UserManager.getInstance(app).setAgreement(true);
        UserManager.getInstance(app).setUser(user("13800138000"));
        MainActivity activity = start();
        LauncherFragment launcher = Await.until(() -> content(activity) instanceof LauncherFragment ? (LauncherFragment) content(activity) : null);
        Await.until(() -> launcher.mBinding.video.isShown());
        Host.playVideos(activity.getWindow().getDecorView());
        Await.until(() -> launcher.mBinding.go.isShown());
        tap(launcher.getView(), R.id.go);
        Await.until(() -> content(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.textMenuHome).isSelected());
        assertTrue(activity.findViewById(R.id.id_menu).isShown());
        // Await.until keeps polling until the user-info call has filled in the balance that the
        // backend holds for this phone.
        assertEquals("128.50", Await.until(() -> UserManager.getInstance(app).getUser().getBalance()));

        // With the agreement and user unchanged, a second start must reach Home with no go tap.
        MainActivity next = start();
        Await.until(() -> content(next) instanceof HomeFragment);
    }

    @Test
    public void menuSwitchesModulesAndSendsTheLoggedOutToLogin() {
        passLauncher();
        MainActivity activity = start();
        Await.until(() -> content(activity) instanceof HomeFragment);
        // With no user, Mine and the earn tab must each start DynamicActivity with
        // UserLoginFragment named in its class extra, while the content stays Home.
        tap(activity.getWindow().getDecorView(), R.id.textMenuMine);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(UserLoginFragment.class.getName(), login.getStringExtra("class"));
        tap(activity.getWindow().getDecorView(), R.id.textMenuYanmao);
        // getNextStartedActivity removes the Intent it returns, so this reads the Intent from the
        // second tap, not the first.
        assertEquals(UserLoginFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("class"));
        assertTrue(content(activity) instanceof HomeFragment);

        // Once a user is set, the same taps switch pages instead, and the selected state moves to
        // the tapped menu item.
        UserManager.getInstance(app).setUser(user("13800138000"));
        tap(activity.getWindow().getDecorView(), R.id.textMenuMine);
        Await.until(() -> content(activity) instanceof MineFragment);
        assertTrue(activity.findViewById(R.id.textMenuMine).isSelected());
        assertFalse(activity.findViewById(R.id.textMenuHome).isSelected());
        tap(activity.getWindow().getDecorView(), R.id.textMenuYanmao);
        Await.until(() -> content(activity) instanceof YangmaoFragment);
        assertTrue(activity.findViewById(R.id.textMenuYanmao).isSelected());
        tap(activity.getWindow().getDecorView(), R.id.textMenuHome);
        Await.until(() -> content(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.textMenuHome).isSelected());
    }
}
