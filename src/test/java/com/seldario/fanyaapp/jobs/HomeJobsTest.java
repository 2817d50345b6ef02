/*
 * Drives MainActivity end to end under Robolectric against the backend that JobTest starts for
 * each test, covering the upgrade prompt, the Home banner and tiles, the web page's JavaScript
 * bridge and the deals tab's downloaded bundle. Each test opens Home through Ui, logged in or not,
 * and most first cancel the upgrade prompt that a fresh start shows. They then tap views and wait,
 * either with Await or by idling the main looper. The backend's release state and the installed
 * versionName are shared state that tests change between steps, so each later step sees what the
 * earlier ones left.
 */
package com.seldario.fanyaapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.seldario.fanyaapp.Await;
import com.seldario.fanyaapp.R;
import com.seldario.fanyaapp.Ui;
import com.seldario.fanyaapp.activity.DynamicActivity;
import com.seldario.fanyaapp.activity.MainActivity;
import com.seldario.fanyaapp.fragment.HomeFragment;
import com.seldario.fanyaapp.fragment.MineFragment;
import com.seldario.fanyaapp.fragment.YangmaoFragment;
import com.seldario.fanyaapp.fragment.goods.GoodsDetailFragment;
import com.seldario.fanyaapp.fragment.goods.QueryFragment;
import com.seldario.fanyaapp.fragment.mine.UserLoginFragment;
import com.seldario.fanyaapp.fragment.more.AboutFragment;
import com.seldario.fanyaapp.fragment.more.AlertFragment;
import com.seldario.fanyaapp.fragment.more.WebFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mobi.brisatia.mobile.sdk.web.WebJsBridge;
import mobi.brisatia.mobile.utils.StringUtils;
import mobi.brisatia.mobile.view.CommonLoadingDialog;

/** The upgrade prompt, Home, the web page with its JS bridge, and the deals tab, driven from MainActivity. */
public class HomeJobsTest extends JobTest {

    /**
     * The menu tabs sit outside any page fragment, so views are searched from the window's root.
     */
    private static View decor(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    /** Lets the app run long enough for a prompt that would come to come. */
    private static void waitAWhile() {
        // Moves the main looper's clock two seconds so delayed posts run, then idles through Ui; a
        // later null check only proves no prompt arrived within those two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Ui.idle();
    }

    @Test
    public void aNewerVersionIsOfferedOnceAndAboutTellsWhenTheAppIsTheNewest() {
        Ui.login(Ui.PHONE);
        MainActivity main = Ui.home();
        // Cancelling the prompt must keep it away from the next Home while the release is
        // unchanged. The check waits first because the prompt may be posted late.
        Ui.tap(Ui.dialog(main, AlertFragment.class, "发现新版本").getView(), R.id.dialog_common_cancel);
        MainActivity next = Ui.home();
        waitAWhile();
        assertNull(Ui.find(next.getSupportFragmentManager(), AlertFragment.class, "发现新版本"));

        // A newer release brings the prompt back even after a cancel. Confirm starts an
        // ACTION_VIEW for the apk under the server's download path.
        server.backend.releaseApp("1.2.0");
        next = Ui.home();
        Ui.tap(Ui.dialog(next, AlertFragment.class, "发现新版本").getView(), R.id.dialog_common_confirm);
        Intent download = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "download/fanya-1.2.0.apk", download.getDataString());

        // With 1.0.0 released, About's version check answers with a toast rather than a dialog.
        server.backend.releaseApp("1.0.0");
        Ui.tap(decor(next), R.id.textMenuMine);
        Ui.tap(Ui.page(next, MineFragment.class).getView(), R.id.textMineOtherAbout);
        AboutFragment about = Ui.page(next, AboutFragment.class);
        Ui.tap(about.getView(), R.id.text_aboutus_version);
        Await.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // 1.9.0 installed against 1.10.0 released must count as older, so versions are compared by
        // number: as plain strings "1.10.0" sorts before "1.9.0". The prompt is looked for in
        // About's child fragment manager.
        installed("1.9.0");
        server.backend.releaseApp("1.10.0");
        Ui.tap(about.getView(), R.id.text_aboutus_version);
        Await.until(() -> Ui.find(about.getChildFragmentManager(), AlertFragment.class, "发现新版本"));
        // The reverse case, 1.10.0 installed against 1.9.0 released, must show no prompt on Home.
        installed("1.10.0");
        server.backend.releaseApp("1.9.0");
        MainActivity newest = Ui.home();
        waitAWhile();
        assertNull(Ui.find(newest.getSupportFragmentManager(), AlertFragment.class, "发现新版本"));
    }

    private static void installed(String version) {
        // Changes the package info that the shadow package manager keeps for this app, so later
        // version reads by the app see the new name.
        shadowOf(Ui.app().getPackageManager()).getInternalMutablePackageInfo(Ui.app().getPackageName()).versionName = version;
    }

    @Test
    public void theBannerShowsTheServersTitleUntilClosedAndTilesAskForLoginFirst() {
        // Logged out, the banner shows the server's title. A tile tap then starts an activity
        // whose class extra names UserLoginFragment instead of the tile's page.
        MainActivity main = Ui.home();
        Ui.tap(Ui.dialog(main, AlertFragment.class, "发现新版本").getView(), R.id.dialog_common_cancel);
        View home = Ui.page(main, HomeFragment.class).getView();
        Await.until(() -> "新人必看：三步拿返利".equals(Ui.text(home, R.id.textHomeBanner)) && home.findViewById(R.id.textHomeBanner).isShown());
        Ui.tap(home, R.id.textHomeTaobao);
        assertEquals(UserLoginFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("class"));
        // Closing hides the banner text. After login, a new Home must show the whole banner layout
        // hidden as well.
        Ui.tap(home, R.id.imageHomeBannerClose);
        assertFalse(home.findViewById(R.id.textHomeBanner).isShown());

        Ui.login(Ui.PHONE);
        MainActivity next = Ui.home();
        View again = Ui.page(next, HomeFragment.class).getView();
        waitAWhile();
        assertFalse(again.findViewById(R.id.layoutHomeBanner).isShown());
        // Logged in, the same tile opens WebFragment inside another activity, with the page
        // address in the args bundle under web_url.
        Ui.tap(again, R.id.textHomeTaobao);
        Intent page = shadowOf(next).getNextStartedActivity();
        assertEquals(WebFragment.class.getName(), page.getStringExtra("class"));
        assertEquals("http://portal.example/user/taobao", page.getBundleExtra("args").getString("web_url"));

        // With 0.9.0 installed no banner is expected at all, so whether it shows depends on the
        // installed version.
        installed("0.9.0");
        View none = Ui.page(Ui.home(), HomeFragment.class).getView();
        waitAWhile();
        assertFalse("no banner for this version", none.findViewById(R.id.layoutHomeBanner).isShown());
    }

    @Test
    public void aPagesCallsReachTheAppThroughTheBridge() throws Exception {
        Ui.login(Ui.PHONE);
        MainActivity main = Ui.home();
        Ui.tap(Ui.dialog(main, AlertFragment.class, "发现新版本").getView(), R.id.dialog_common_cancel);
        Ui.tap(Ui.page(main, HomeFragment.class).getView(), R.id.textHomeXinshou);
        DynamicActivity web = Ui.next(main, DynamicActivity.class);
        WebView view = Ui.page(web, WebFragment.class).getView().findViewById(R.id.web_view);
        // The bridge is the object registered on the WebView under the name "app". Each call takes
        // a method name and a JSON string and returns a string.
        WebJsBridge app = (WebJsBridge) shadowOf(view).getJavascriptInterface("app");

        // getSign returns timestamp, sign and phone. The sign is the MD5 of token + timestamp +
        // token, where the logged-in token is "tok-" plus the phone, so the test rebuilds it from
        // the returned timestamp.
        JSONObject sign = new JSONObject(app.call("getSign", "{}"));
        String ts = sign.getString("timestamp");
        assertEquals(StringUtils.md5("tok-" + Ui.PHONE + ts + "tok-" + Ui.PHONE), sign.getString("sign"));
        assertEquals(Ui.PHONE, sign.getString("phone"));

        // The confirm and cancel fields are JavaScript that is run back in the page, so tapping
        // the positive button must evaluate exactly go().
        app.call("alert", "{\"title\":\"提示\",\"message\":\"去看看？\",\"confirm\":\"go()\",\"cancel\":\"stay()\"}");
        Ui.idle();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Ui.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("go()", shadowOf(view).getLastEvaluatedJavascript());

        // openQuery shows the QueryFragment dialog tagged with the goods title. Share copies the
        // text, which a toast confirms, and a loading dialog must have shown during the query.
        app.call("openQuery", "{\"content\":\"https://item.taobao.com/item.htm?id=600112233445\"}");
        View card = Ui.dialog(web, QueryFragment.class, "夏季纯棉短袖T恤").getView();
        assertEquals("返￥4.38元", Ui.text(card, R.id.text_clipboard_fan));
        Ui.tap(card, R.id.text_clipboard_share);
        Await.until(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown("正在查询…"));
        Ui.tap(card, R.id.image_clipboard_close);

        // With storage granted, saveToGallery downloads the image and inserts it into the external
        // images store, named after the URL's last segment; a loading dialog shows meanwhile.
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.call("saveToGallery", "{\"url\":\"" + server.url() + "img/tb/600112233445.png\"}");
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("保存成功"));
        assertTrue(shown("图片保存中..."));
        ShadowContentResolver.InsertStatement saved = shadowOf(web.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("600112233445.png", saved.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // A file input that accepts any type and gets nothing back receives an empty array, not
        // null.
        assertEquals(0, chooseNothing(web, view, "*/*").length);

        // openGoods stacks another DynamicActivity over the web one. The detail title is empty
        // until loading ends, and the empty string is mapped to null so Await keeps polling.
        app.call("openGoods", "{\"goodsId\":\"100023456782\",\"goodsType\":\"2\"}");
        Ui.idle();
        DynamicActivity goods = Ui.next(web, DynamicActivity.class);
        assertEquals("机械键盘 青轴 104键", Await.until(() -> {
            String title = Ui.text(Ui.page(goods, GoodsDetailFragment.class).getView(), R.id.text_goods_title);
            return title.isEmpty() ? null : title;
        }));
    }

    /** The page's file input opens the picker (the camera for video), which comes back with no file: what the input gets. */
    private static Uri[] chooseNothing(Activity host, WebView page, String accept) {
        // A one-slot array lets the lambda store what the page would receive. It stays null if the
        // callback never fires.
        Uri[][] chosen = new Uri[1][];
        // Calls the app's WebChromeClient directly with hand-built params: open mode, the given
        // accept type and no capture.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {accept}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        Ui.idle();
        // Answers the picker that the client started with RESULT_OK and a null intent, meaning no
        // file was picked. The client must have started an activity for result, or this line
        // fails. The idle after it lets the answer reach the callback.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Ui.idle();
        return chosen[0];
    }

    private static String read(File file) {
        try {
            // Any IO error, including a missing file, gives an empty string, so a polled contains
            // check simply stays false until the file exists.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** Whether a loading dialog with the message was shown. */
    private static boolean shown(String message) {
        // getShownDialogs also keeps dialogs that were already dismissed, so a loading dialog that
        // came and went still counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommonLoadingDialog && message.contentEquals(((CommonLoadingDialog) d).mMessageView.getText())) return true;
        }
        return false;
    }

    @Test
    public void theDealsTabInstallsTheServersBundleAndANewerOneOnTheNextVisit() throws Exception {
        Ui.login(Ui.PHONE);
        MainActivity main = Ui.home();
        Ui.tap(Ui.dialog(main, AlertFragment.class, "发现新版本").getView(), R.id.dialog_common_cancel);
        // The deals tab unpacks its bundle under files/h5 and loads index.html by file URL; the
        // first bundle carries 1.0.2.
        File index = new File(main.getFilesDir(), "h5/index.html");
        Ui.tap(decor(main), R.id.textMenuYanmao);
        WebView deals = Ui.page(main, YangmaoFragment.class).getView().findViewById(R.id.web_view);
        Await.until(() -> ("file://" + index.getAbsolutePath()).equals(shadowOf(deals).getLastLoadedUrl()));
        assertTrue(read(index).contains("版本 1.0.2"));

        // Leaving and re-entering the tab after the 1.0.10 release must install it. That means
        // 1.0.10 counts as newer than 1.0.2, which a string comparison would get wrong.
        server.backend.releaseH5("1.0.10");
        Ui.tap(decor(main), R.id.textMenuHome);
        Ui.tap(decor(main), R.id.textMenuYanmao);
        WebView again = Ui.page(main, YangmaoFragment.class).getView().findViewById(R.id.web_view);
        Await.until(() -> read(index).contains("版本 1.0.10"));
        // Tapping the tab that is already selected evaluates backTop() in the page instead of
        // reloading it.
        Ui.tap(decor(main), R.id.textMenuYanmao);
        assertEquals("javascript:backTop()", shadowOf(again).getLastEvaluatedJavascript());
        shadowOf(Ui.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The video picker path returns an empty array too when nothing comes back.
        assertEquals(0, chooseNothing(main, Ui.page(main, YangmaoFragment.class).getView().findViewById(R.id.web_view), "video/*").length);
    }
}
