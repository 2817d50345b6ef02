package mobi.brisatia.mobile.service.conf;

import android.content.Context;

import java.io.File;

/** Where the app keeps its files: the internal cache, or the external one when allowed and present. */
public class ConfigService {
    private final Context context;
    private boolean useInternalStorage = true;

    public ConfigService(Context context) {
        this.context = context;
    }

    public void setUseInternalStorage(boolean useInternalStorage) {
        this.useInternalStorage = useInternalStorage;
    }

    public File getCacheDir() {
        // External only when internal storage is switched off. getExternalCacheDir gives null when
        // none is available, and then the internal cache is used.
        File dir = useInternalStorage ? null : context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
