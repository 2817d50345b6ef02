/*
 * Creates ViewModels for a ViewModelProvider and passes extra constructor arguments when any were
 * given. With no arguments, or for a class that is not an AndroidViewModel, it uses the stock
 * AndroidViewModelFactory. Otherwise it calls, by reflection, a public constructor taking
 * (Application, Object[]).
 */
package com.seldario.fanyaapp.core.videwmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

public class ParamsViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public Application mApplication;
    public Object[] mParams;

    /**
     * The varargs become mParams; new ParamsViewModelFactory(app, 7, "a") stores [7, "a"].
     */
    public ParamsViewModelFactory(@NonNull Application application, Object... mParams) {
        super(application);
        this.mApplication = application;
        this.mParams = mParams;
    }

    public ParamsViewModelFactory(@NonNull Application application) {
        super(application);
        this.mApplication = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // mParams is null after the one-argument constructor and empty when the varargs form gets
        // no extras; both cases take the default path.
        if (null==mParams||mParams.length==0) {
            return super.create(modelClass);
        }
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            //noinspection TryWithIdenticalCatches
            try {
                // The array is passed whole as the second argument, so the target needs a
                // constructor such as (Application, Object...). Each reflective failure is
                // rethrown as a RuntimeException that keeps the cause.
                return modelClass.getConstructor(Application.class, Object[].class).newInstance(mApplication, mParams);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        return super.create(modelClass);
    }
}
