/* Stand-in for the Baichuan (Alibaba trade) SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Opens a page in the Taobao (or Tmall) app through an intent when that app is installed. Without
 * it, the page opens on the web when the fail mode says H5, and the failure NOT_INSTALLED is
 * reported when it says download.
 */
public class AlibcTrade {
    public static final int NOT_INSTALLED = 1001;
    public static final int NO_URL = 1002;

    public static void openByUrl(Activity activity, String bizCode, String url, WebView webView, WebViewClient webViewClient,
            WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
            Map<String, String> trackParams, AlibcTradeCallback callback) {
        // The web view and its clients are ignored here, unlike the Baichuan SDK, which can show
        // the page in that view.
        open(activity, url, showParams, callback);
    }

    public static void openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
            WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
            Map<String, String> trackParams, AlibcTradeCallback callback) {
        open(activity, page.getUrl(), showParams, callback);
    }

    private static void open(Activity activity, String url, AlibcShowParams showParams, AlibcTradeCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(NO_URL, "no url to open");
            return;
        }
        String pkg = "tmall".equals(showParams.clientType) ? "com.tmall.wireless" : "com.taobao.taobao";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            callback.onTradeSuccess(new AlibcTradeResult(url, true));
        } else if (showParams.nativeOpenFailedMode == AlibcFailModeType.AlibcNativeFailModeJumpH5) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                callback.onTradeSuccess(new AlibcTradeResult(url, false));
            } catch (ActivityNotFoundException e) {
                callback.onFailure(NOT_INSTALLED, "no app can open " + url);
            }
        } else {
            callback.onFailure(NOT_INSTALLED, pkg + " is not installed");
        }
    }
}
