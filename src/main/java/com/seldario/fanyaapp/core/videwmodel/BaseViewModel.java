/*
 * Gives every ViewModel one ApiRepository built from the application and one RxTask, and drops all
 * of that RxTask's subscriptions when the ViewModel is cleared. Sessions are read through the
 * application: either its default session, or a keyed one found through the service registered
 * under the name "SessionService".
 */
package com.seldario.fanyaapp.core.videwmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.seldario.fanyaapp.MobileApplication;
import com.seldario.fanyaapp.core.repository.ApiRepository;
import com.seldario.fanyaapp.core.rx.RxTask;

import mobi.brisatia.mobile.logging.Log;
import mobi.brisatia.mobile.service.session.Session;
import mobi.brisatia.mobile.service.session.SessionService;

public class BaseViewModel extends AndroidViewModel {
    /**
     * Built from the runtime class, so each subclass logs under its own tag.
     */
    public final String TAG = Log.makeLogTag(getClass());
    public final RxTask rxTask = new RxTask();
    public final ApiRepository apiRepository;
    public BaseViewModel(@NonNull Application application) {
        super(application);
        apiRepository = new ApiRepository(application);
    }

    public ApiRepository getRepository() {
        return apiRepository;
    }

    public RxTask getRxTask() {
        return rxTask;
    }

    public Session getSession() {
        return getApplication().getSession();
    }

    @Override
    public void onCleared() {
        Log.d(TAG,"onCleared");
        // Unsubscribing before the superclass clear stops pending Rx work from outliving the
        // ViewModel.
        rxTask.unAllSubscription();
        super.onCleared();
    }

    @Override
    public MobileApplication getApplication() {
        // Throws ClassCastException if the running Application is not a MobileApplication.
        return (MobileApplication) super.getApplication();
    }

    public Session getSession(String sessionKey) {
        SessionService sessionService = (SessionService) getApplication().getAppService("SessionService");
        return sessionService.getSession(sessionKey);
    }
}
