/* Stand-in for the SMS-auth SDK, which no registry serves: the tokens the app fills in, and the least that sends a login code with them. */
package com.nirvana.prd.sms.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends a login code to a phone: asks the SMS service (sms/send under the endpoint) with the
 * tokens, and hands back the verify token that the code is later checked against. Replies arrive
 * on the main thread.
 */
public class SmsAuthHelper {
    private final Context context;
    private final String endpoint;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Tokens tokens;

    public interface TokenResultListener {
        void onSuccess(String verifyToken);

        void onFailure(String code, String msg);
    }

    public SmsAuthHelper(Context context, String endpoint) {
        this.context = context;
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    public Context getContext() {
        return context;
    }

    public void setAuthTokens(Tokens tokens) {
        this.tokens = tokens;
    }

    public void getVerifyToken(String phone, TokenResultListener listener) {
        if (tokens == null || tokens.expiredTimeMills > 0 && tokens.expiredTimeMills < System.currentTimeMillis()) {
            listener.onFailure("-2", "no valid tokens");
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "sms/send").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                String body = "phone=" + enc(phone) + "&biz_token=" + enc(tokens.bizToken) + "&sts_token=" + enc(tokens.stsToken)
                        + "&access_key_id=" + enc(tokens.accessKeyId);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status != 200) {
                    handler.post(() -> listener.onFailure(String.valueOf(status), "HTTP " + status));
                    return;
                }
                JSONObject reply = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                if (reply.optInt("code") == 200) {
                    String verifyToken = reply.getJSONObject("data").getString("verify_token");
                    handler.post(() -> listener.onSuccess(verifyToken));
                } else {
                    handler.post(() -> listener.onFailure(String.valueOf(reply.optInt("code")), reply.optString("msg")));
                }
            } catch (Exception e) {
                handler.post(() -> listener.onFailure("-1", String.valueOf(e.getMessage())));
            }
        }, "sms-auth").start();
    }

    private static String enc(String value) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
