/*
 * Holds one process-wide pair of OkHttp clients and builds Retrofit instances on them.
 * createInstance must run before getInstance, which returns null until then. Each later call
 * replaces the instance. The base client stores responses in a 10 MB cache under cacheDir/http and
 * adds the current token as a header. The caching client copies that setup and rewrites every
 * network response so it can be cached for 60 seconds.
 */
package com.seldario.fanyaapp.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.seldario.fanyaapp.utils.GsonUtils;

import java.io.File;

import app.base.common.UserManager;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients: one OkHttp client with its cache in the given folder, the user's
 * token on every request, GsonUtils' Gson, and callbacks on the main thread.
 */
public class ApiRetrofit {
    /**
     * Guarded by the class lock through the two synchronized static methods.
     */
    private static ApiRetrofit sInstance;
    private final OkHttpClient mClient;
    private final OkHttpClient mCachingClient;

    private ApiRetrofit(Context context, File cacheDir) {
        // Keeps the application context, so the long-lived client holds no activity.
        final Context app = context.getApplicationContext();
        mClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(cacheDir, "http"), 10 * 1024 * 1024))
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Reads the token on every request, so logging in or out takes effect without
                    // rebuilding the client.
                    String token = UserManager.getInstance(app).getToken();
                    // With no token, the request goes out without the header.
                    if (token != null) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // a client that keeps answers a minute, whatever the server says
        mCachingClient = mClient.newBuilder()
                .addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                        .header("Cache-Control", "public, max-age=60").removeHeader("Pragma").build())
                .build();
    }

    public static synchronized void createInstance(Context context, File cacheDir) {
        sInstance = new ApiRetrofit(context, cacheDir);
    }

    public static synchronized ApiRetrofit getInstance() {
        return sInstance;
    }

    public Retrofit buildRetrofit(String baseUrl, boolean cacheControl) {
        // Builds a new Retrofit on each call. cacheControl picks the client whose responses are
        // forced to be cacheable, and callbacks are posted to the main looper.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(cacheControl ? mCachingClient : mClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .callbackExecutor(main::post)
                .build();
    }
}
