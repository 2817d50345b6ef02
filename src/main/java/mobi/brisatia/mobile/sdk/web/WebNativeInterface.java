package mobi.brisatia.mobile.sdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/** The native side that a WebJsBridge calls; context is the activity hosting the page. */
public class WebNativeInterface {
    protected Context context;
    private WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WebNativeInterface() {
    }

    /**
     * Called from WebJsBridge.setWebNativeInterface. Until then webView and context are null.
     */
    void attach(WebView webView) {
        this.webView = webView;
        Context c = webView.getContext();
        // Unwraps context wrappers until an Activity is found. If there is none, context ends as
        // the innermost base context.
        while (!(c instanceof Activity) && c instanceof ContextWrapper && ((ContextWrapper) c).getBaseContext() != null) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        this.context = c;
    }

    public Context getContext() {
        return context;
    }

    /** Runs JavaScript in the page, on the main thread. */
    public void evaluate(String js) {
        if (js == null || js.isEmpty()) {
            return;
        }
        handler.post(() -> webView.evaluateJavascript(js, null));
    }

    /** Writes a line to the page's console. */
    public void console(String message) {
        // quote turns the message into a JSON string literal, so quotes and line breaks stay
        // inside the string.
        evaluate("console.log(" + JSONObject.quote(message) + ")");
    }

    public void goBack() {
        // canGoBack is also checked on the main thread, where the WebView is used.
        handler.post(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
    }

    public void loadUrl(String url) {
        handler.post(() -> webView.loadUrl(url));
    }
}
