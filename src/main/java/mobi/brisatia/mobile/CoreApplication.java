package mobi.brisatia.mobile;

import android.app.Application;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Map;

import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.service.conf.ConfigService;
import mobi.brisatia.mobile.service.session.Session;
import mobi.brisatia.mobile.service.session.SessionService;
import mobi.brisatia.mobile.utils.DeviceInfo;

/**
 * Application of the framework: registers the app services by name ("ConfigService",
 * "SessionService"), then runs init(), on a worker thread when asyncInit is set.
 */
public class CoreApplication extends Application {
    private final Map<String, Object> appServices = new HashMap<>();
    /**
     * devMode, strictMode and asyncInit are read only in onCreate. Their setters have an effect
     * only when called before it, for example from a subclass constructor.
     */
    private boolean devMode;
    private boolean strictMode;
    private boolean asyncInit = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug logging is on either in dev mode or in a debuggable build.
        Log.setDebug(devMode || (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (strictMode) {
            StrictMode.enableDefaults();
        }
        DeviceInfo.watchForeground(this);
        // Services are registered before init runs, so init can look them up by name.
        registerAppService("ConfigService", new ConfigService(this));
        registerAppService("SessionService", new SessionService(this));
        if (asyncInit) {
            // init then runs off the main thread. It must not touch views, and it may still be
            // running when the first activity is created.
            new Thread(this::init, "app-init").start();
        } else {
            init();
        }
    }

    /** Hook for the app's own set-up; runs once the services are registered. */
    public void init() {
    }

    public void setDevMode(boolean devMode) {
        this.devMode = devMode;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    public void setAsyncInit(boolean asyncInit) {
        this.asyncInit = asyncInit;
    }

    public void registerAppService(String name, Object service) {
        appServices.put(name, service);
    }

    public Object getAppService(String name) {
        return appServices.get(name);
    }

    /** The app's default session. */
    public Session getSession() {
        // The default session is the one stored under the app's package name.
        return ((SessionService) getAppService("SessionService")).getSession(getPackageName());
    }
}
