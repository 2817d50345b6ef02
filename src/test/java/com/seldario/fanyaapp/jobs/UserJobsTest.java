/*
 * Drives the login, invite-code and logout screens through their views and checks the outcome in
 * the app's UserManager and in the backend state of the inherited server. Each test starts from
 * the home activity and taps its way to a screen. Await.until waits for the asynchronous SMS, HTTP
 * and toast results before any assertion. Codes and verify tokens are read from the backend, so
 * the test types what the SMS would show.
 */
package com.seldario.fanyaapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.seldario.fanyaapp.Await;
import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.Ui;
import com.seldario.fanyaapp.activity.DynamicActivity;
import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.fragment.HomeFragment;
import com.seldario.fanyaapp.fragment.MineFragment;
import com.seldario.fanyaapp.fragment.mine.UserInviteFragment;
import com.seldario.fanyaapp.fragment.mine.UserLoginFragment;
import com.seldario.fanyaapp.fragment.more.AboutFragment;
import com.seldario.fanyaapp.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.base.common.UserManager;

/** Login, the invite code, and logout, driven through their screens against the stubs/ backend. */
public class UserJobsTest extends JobTest {

    private static UserManager users() {
        return UserManager.getInstance(Ui.app());
    }

    @Test
    public void loginTakesTheCodeTheServerSentThenAsksForTheInviteCode() {
        MainActivity main = Ui.home();
        Ui.tap(main.getWindow().getDecorView(), R.id.textMenuMine);
        DynamicActivity login = Ui.next(main, DynamicActivity.class);
        UserLoginFragment screen = Ui.page(login, UserLoginFragment.class);
        View page = screen.getView();
        // Waits for the app's SMS tokens before sending, because SmsAuthHelper refuses to send
        // without them.
        Await.until(() -> users().getSmsToken());
        Ui.type(page, R.id.edit_login_mobile, Ui.PHONE);
        Ui.tap(page, R.id.text_login_send);
        // The backend logs the code instead of texting it, so the test reads the last code back by
        // phone.
        String code = Await.until(() -> server.backend.lastSmsCode(Ui.PHONE));
        String verify = Await.until(() -> screen.mSmsVerifyToken);
        TextView agree = page.findViewById(R.id.text_login_agree);
        ((Spanned) agree.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(agree);

        // Picks a code that must differ from the one sent: 000000, or 111111 when the sent code
        // happens to be 000000.
        Ui.type(page, R.id.edit_login_code, code.equals("000000") ? "111111" : "000000");
        Ui.tap(page, R.id.btn_login_confirm);
        // The backend answers a wrong code with 401 and this message, and it keeps the stored
        // code, so the retry below can still succeed.
        Await.until(() -> "验证码不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(users().isLogin());

        // Resending replaces the phone's code and verify token in the backend. The test waits for
        // the screen to hold the new token before it types the new code.
        Ui.tap(page, R.id.text_login_send);
        Await.until(() -> !verify.equals(screen.mSmsVerifyToken));
        String resent = server.backend.lastSmsCode(Ui.PHONE);
        Ui.type(page, R.id.edit_login_code, resent);
        Ui.tap(page, R.id.btn_login_confirm);
        Await.until(login::isFinishing);
        // Lets pending lifecycle callbacks run so that the finishing activity is destroyed.
        Ui.idle();
        assertTrue(login.isDestroyed());
        assertEquals(Ui.PHONE, users().getUid());
        // This phone already exists in the backend's data, so login keeps its balance instead of
        // creating an account at 0.00.
        assertEquals("128.50", users().getUser().getBalance());
        // The user has no inviter yet, so the invite screen follows login and offers skip.
        UserInviteFragment invite = Ui.page(main, UserInviteFragment.class);
        assertTrue(invite.getView().findViewById(R.id.text_invite_skip).isShown());
    }

    @Test
    public void theInviteCodeIsCheckedAndBoundOnTheServerAndSkipGoesHome() {
        // The backend must know this token, because the last assertion looks the user up by it.
        User user = new User(Ui.PHONE, "tok-" + Ui.PHONE);
        MainActivity main = Ui.home();
        users().setUser(user);
        View invite = Ui.page(main, UserInviteFragment.class).getView();
        Ui.tap(invite, R.id.text_invite_skip);
        Ui.page(main, HomeFragment.class);
        assertTrue(users().getIgnoreInviteCode());

        Ui.tap(main.getWindow().getDecorView(), R.id.textMenuMine);
        Ui.tap(Ui.page(main, MineFragment.class).getView(), R.id.textMineToolsNeice);
        invite = Ui.page(main, UserInviteFragment.class).getView();
        // No backend user has this invite code, so binding fails with 404 and this toast.
        Ui.type(invite, R.id.edit_invite_code, "FY0000");
        Ui.tap(invite, R.id.btn_invite_confirm);
        Await.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        Ui.type(invite, R.id.edit_invite_code, "FY9000");
        Ui.tap(invite, R.id.btn_invite_confirm);
        Ui.page(main, MineFragment.class);
        // The backend stores the code upper-cased under invited_by.
        assertEquals("FY9000", server.backend.userByToken(user.getToken()).get("invited_by").getAsString());
    }

    @Test
    public void logoutRestartsTheAppLoggedOutAndTheNextLoginGoesOn() {
        Ui.login(Ui.PHONE);
        MainActivity first = Ui.home();
        Ui.tap(first.getWindow().getDecorView(), R.id.textMenuMine);
        Ui.tap(Ui.page(first, MineFragment.class).getView(), R.id.imageMineSettings);
        Ui.tap(Ui.page(first, AboutFragment.class).getView(), R.id.text_aboutus_logout);
        // Logout clears the user at once. The app then starts a new MainActivity and finishes the
        // old one.
        assertFalse(users().isLogin());
        MainActivity second = Ui.next(first, MainActivity.class);
        Ui.page(second, HomeFragment.class);
        assertTrue(first.isDestroyed());

        // Setting a user on the restarted app brings up the invite screen, which shows that login
        // state still reaches the new activity.
        users().setUser(new User(Ui.PHONE, "tok-" + Ui.PHONE));
        Ui.page(second, UserInviteFragment.class);
    }
}
