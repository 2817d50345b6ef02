package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seldario.fanyaapp.activity.DynamicActivity;
import com.seldario.fanyaapp.fragment.more.WebFragment;

import app.base.common.UserManager;

/** Set-up of the app's web views, and the ways it opens pages and links. */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // Wide viewport plus overview mode zooms pages without a viewport tag out to the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /** Pages cache by the usual HTTP rules; WebView keeps that cache in its own data folder. */
    public static void setCachePath(WebView webView, String path) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /** Lets a desktop browser debug the app's pages. */
    public static void setupView(WebView webView) {
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
    }

    /** Gives the page at url the user's token as a cookie. */
    public static void syncCookie(Context context, String url) {
        // setCookie needs the page's url, so without one nothing is set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String token = UserManager.getInstance(context).getToken();
        // When logged out, the cookie is set to an empty token, replacing any earlier one for that
        // url.
        cookieManager.setCookie(url, "token=" + (token == null ? "" : token));
        // flush writes the cookie to storage now rather than later.
        cookieManager.flush();
    }

    public static void callPhone(Activity activity, String url) {
        startView(activity, url);
    }

    public static String getScheme(String url) {
        // A null url and a url without a scheme both give "", never null.
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme == null ? "" : scheme;
    }

    public static void openExternalApp(Activity activity, String url) {
        startView(activity, url);
    }

    /** Opens a url outside the app (a browser or the app that takes it). */
    public static void openUrl(Activity activity, String url) {
        startView(activity, url);
    }

    private static void startView(Activity activity, String url) {
        try {
            // When no app takes the url, it is only logged and the caller gets no sign of it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            mobi.brisatia.mobile.logging.Log.e("WebViewHelper", "no app for " + url, e);
        }
    }

    /** Opens a page in the app's web screen; shared lets the page be shared. */
    public static void openWebView(Context context, String title, String url, boolean shared) {
        Bundle args = new Bundle();
        args.putString("web_url", url);
        args.putString("web_title", title);
        args.putBoolean("web_shared", shared);
        Intent intent = new Intent(context, DynamicActivity.class);
        // DynamicActivity receives the fragment's class name and its arguments under these keys.
        intent.putExtra("class", WebFragment.class.getName());
        intent.putExtra("args", args);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The user id with its middle hidden, e.g. 138****8000. */
    public static CharSequence formatUserId(String userId) {
        // Ids shorter than 7 characters come back unchanged; 13800138000 becomes 138****8000.
        if (userId == null || userId.length() < 7) {
            return userId;
        }
        return userId.substring(0, 3) + "****" + userId.substring(userId.length() - 4);
    }
}
