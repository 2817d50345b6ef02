/*
 * Base for repositories: stores the given Application, builds a log tag from the runtime subclass,
 * and returns the Application cast to CoreApplication on each call.
 */
package com.seldario.fanyaapp.core.repository;

import android.app.Application;

import mobi.brisatia.mobile.CoreApplication;
import mobi.brisatia.mobile.logging.Log;

public class BaseRepository {
    public final String TAG = Log.makeLogTag(getClass());

    public Application application;

    public BaseRepository(Application application) {
        this.application =  application;
    }

    public CoreApplication getApplication() {
        return  (CoreApplication)application;
    }
}
