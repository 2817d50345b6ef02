/*
 * Lets page JavaScript reach public methods of a WebNativeInterface that carry an enabled
 * @JsMethod. Both entry points, call from the JavaScript object and loadUrl for scheme URLs, turn
 * their parameters into a String map and go through invoke. invoke looks the method up by
 * annotation value on each call, passes the map when the method takes one argument, and runs it by
 * reflection. A void method is posted to the main thread and the caller gets null at once; any
 * other runs on the calling thread and its result comes back as a string. Until
 * setWebNativeInterface is called, every lookup finds nothing.
 */
package mobi.brisatia.mobile.sdk.web;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mobi.brisatia.mobile.logging.Log;

/**
 * Bridge between a page and a WebNativeInterface. A page calls a @JsMethod by its value either
 * through the JavaScript object (window[scheme].call(method, jsonParams), which returns the
 * method's String result) or by loading scheme://method?key=value. Methods with no result run on
 * the main thread.
 */
public class WebJsBridge {
    private static final String TAG = "WebJsBridge";
    private final WebView mWebView;
    private final String mScheme;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WebNativeInterface mWebNativeInterface;

    public WebJsBridge(WebView webView, String scheme) {
        mWebView = webView;
        mScheme = scheme;
    }

    public void setWebNativeInterface(WebNativeInterface webNativeInterface) {
        mWebNativeInterface = webNativeInterface;
        // attach stores the WebView and derives the interface's context from it, so both are set
        // from this point on.
        webNativeInterface.attach(mWebView);
    }

    public String getScheme() {
        return mScheme;
    }

    @JavascriptInterface
    public String call(String method, String json) {
        Map<String, String> params = new HashMap<>();
        try {
            // Null or empty JSON means no parameters; values go through optString, so {"n":1}
            // gives n mapped to "1".
            if (json != null && !json.isEmpty()) {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, object.optString(key));
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged; the method still runs with whatever keys were read,
            // usually none.
            Log.e(TAG, "bad params for " + method, e);
        }
        return invoke(method, params);
    }

    /** Handles scheme://method?params; false for any other url or an unknown method. */
    public boolean loadUrl(String url) {
        if (url == null || !url.startsWith(mScheme + ":")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String method = uri.getHost() != null ? uri.getHost() : uri.getSchemeSpecificPart().replaceFirst("^/*", "").split("\\?")[0];
        if (find(method) == null) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        // getQueryParameterNames throws on an opaque URI, so such a URL runs the method with an
        // empty map.
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        invoke(method, params);
        return true;
    }

    private Method find(String name) {
        if (mWebNativeInterface == null || name == null) {
            return null;
        }
        // getMethods lists public methods only, inherited ones included; the first enabled match
        // wins when two share a value.
        for (Method m : mWebNativeInterface.getClass().getMethods()) {
            JsMethod js = m.getAnnotation(JsMethod.class);
            if (js != null && js.enable() && js.value().equals(name)) {
                return m;
            }
        }
        return null;
    }

    private String invoke(String name, Map<String, String> params) {
        Method m = find(name);
        if (m == null) {
            Log.d(TAG, "no method " + name);
            return null;
        }
        // Only a one-parameter method receives the map; every other method is invoked with no
        // arguments.
        Object[] args = m.getParameterTypes().length == 1 ? new Object[] {params} : new Object[0];
        if (m.getReturnType() == void.class) {
            mHandler.post(() -> call(m, args));
            return null;
        }
        Object result = call(m, args);
        // Non-string results pass through toString, so an int 3 reaches the page as "3".
        return result == null ? null : result.toString();
    }

    private Object call(Method m, Object[] args) {
        try {
            return m.invoke(mWebNativeInterface, args);
        } catch (Exception e) {
            Log.e(TAG, "call " + m.getName(), e);
            return null;
        }
    }
}
