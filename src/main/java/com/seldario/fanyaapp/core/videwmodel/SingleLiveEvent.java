/*
 * Delivers each value at most once. setValue raises a pending flag, and the wrapping observer
 * passes the value on only if it is the one that clears the flag.
 */
package com.seldario.fanyaapp.core.videwmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于单次处理Event
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super T> observer) {
        super.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // With several observers, only the first one to run gets the value. A value
                // replayed to a re-attached observer is dropped because the flag is already clear.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        mPending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void call() {
        // Sends null, for events that carry no data.
        setValue(null);
    }
}
