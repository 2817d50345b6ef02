/*
 * Sets app-wide defaults and wires shared services when the process starts. A static block
 * registers the default pull-to-refresh header and footer for every SmartRefreshLayout before any
 * instance exists. onCreate fixes the dev, strict and async-init flags before handing control to
 * the base class. The init override fetches the config service and, only when
 * DeviceInfo.isAppProcess is true, applies the saved theme, opens the database and builds the
 * Retrofit client. initApi reads configService, so that field must be set first.
 */
package com.seldario.fanyaapp;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.seldario.fanyaapp.core.api.ApiRetrofit;
import com.seldario.fanyaapp.core.db.DatabaseHelper;

import app.base.common.UserManager;

import mobi.brisatia.mobile.CoreApplication;
import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.service.conf.ConfigService;
import mobi.brisatia.mobile.utils.DeviceInfo;

public class MobileApplication extends CoreApplication {
    public DatabaseHelper databaseHelper;
    public UserManager userManager;
    public ConfigService configService;

    static {
        // Registered in a static block so the defaults are in place before any layout is inflated;
        // the header is told not to show a last-updated time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                ClassicsHeader header = new ClassicsHeader(context);
                header.setEnableLastTime(false);
                return header;
            }

        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20.0f);
                return footer;
            }
        });
    }

    public UserManager getUserManager() {
        return userManager;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, so their
        // classes can be loaded by later startup code.
        MultiDex.install(this);
    }

    public final void initDatabase() {
        databaseHelper = DatabaseHelper.createDataBaseHelper(this);
        Log.d("Database: Name=" + databaseHelper.getDataBaseName() + ", Version=" + databaseHelper.getDataBaseVersion());
    }

    public void initApi() {
        ApiRetrofit.createInstance(this, configService.getCacheDir());
    }

    public final void applyTheme() {
        // The theme name comes from the session key settings_theme and defaults to Light, so the
        // default resolves the style AppTheme.Light; a saved name with no matching style makes
        // getIdentifier return 0.
        String theme = getSession().getString("settings_theme", "Light");
        int id = this.getResources().getIdentifier("AppTheme." + theme, "style", this.getPackageName());
        setTheme(id);
    }

    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public void init() {
        configService = (ConfigService) getAppService("ConfigService");
        configService.setUseInternalStorage(false);
        // When isAppProcess returns false, theme, database and API setup are all skipped.
        if (DeviceInfo.isAppProcess(this)) {
            applyTheme();
            initDatabase();
            initApi();
        }

    }

    @Override
    public void onCreate() {
        try {
            // Class.forName loads and initializes AsyncTask on the thread running onCreate; a
            // failure is only logged and startup continues.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            Log.e(MobileApplication.class.getSimpleName(), "ClassNotFoundException", e);
        }
        // These flags are set before super.onCreate so they are already in place when the base
        // startup runs.
        this.setDevMode(false);
        this.setStrictMode(false);
        this.setAsyncInit(false);
        super.onCreate();


    }


}
