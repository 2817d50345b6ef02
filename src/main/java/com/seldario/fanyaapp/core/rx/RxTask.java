package com.seldario.fanyaapp.core.rx;

import k.c_2;
import k.i_2;
import k.j_2;
import k.k.b.a_2;
import k.m.g_2;
import k.t.b;

import mobi.brisatia.mobile.logging.Log;

/**
 * Runs work off the caller's thread via a sequence that emits the TAG string once, mapped through
 * the task. Subscriptions are tracked in a composite so they can be cancelled together.
 */
public class RxTask {
    public static final String TAG = "RxTask";
    public b compositeSubscription = null;

    public RxTask() {
        compositeSubscription = new b();
    }

    public void addSubscription(j_2 s) {
        if (compositeSubscription != null) {
            compositeSubscription.a(s);
        }
    }

    /**
     * The raw mapper and result action are passed straight through; no error handler is attached
     * here.
     */
    public j_2 async(final g_2 task, k.m.b result) {
        j_2 subscription = c_2.h(TAG)
                .z(k.r.a_2.b())
                .j(task)
                .l(a_2.b())
                .y(result);
        addSubscription(subscription);
        return subscription;
    }

    /**
     * Unlike ApiRepository, this only calls b on the composite and does not unsubscribe it first.
     */
    public void unAllSubscription() {

        if (compositeSubscription != null) {
            compositeSubscription.b();
        }
    }

    /**
     * Removes the subscription from the composite without checking or changing its state directly.
     */
    public void unSubscription(j_2 subscription) {

        if (compositeSubscription != null) {
            compositeSubscription.c(subscription);
        }
    }

    public <R> j_2 async(TaskLoader<R> taskLoader) {
        return async(true, taskLoader);
    }

    /**
     * The task receives the emitted TAG string. Errors are only logged, so result is never called
     * when call throws.
     */
    public <R> j_2 async(boolean addSubscription, final TaskLoader<R> taskLoader) {

        j_2 subscription = c_2.h(TAG)
                .z(k.r.a_2.b())
                .j(new g_2<String, R>() {
                    @Override
                    public R call(String s) {
                        return taskLoader.call(s);
                    }
                })
                .l(a_2.b())
                .w(new i_2<R>() {

                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError:" + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(R r) {
                        taskLoader.result(r);
                    }
                });
        if (addSubscription) {
            addSubscription(subscription);
        }
        return subscription;
    }

    public j_2 async(TaskHandler taskHandler) {
        return async(true, taskHandler);
    }

    /**
     * Fire-and-forget: the handler's return value is discarded and errors are only logged through
     * the c callback before v subscribes.
     */
    public j_2 async(boolean addSubscription, final TaskHandler taskHandler) {
        j_2 subscription = c_2.h(TAG)
                .z(k.r.a_2.b())
                .j(new g_2<String, Void>() {
                    @Override
                    public Void call(String s) {
                        taskHandler.call(s);
                        return null;
                    }
                }).c(new k.m.b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "onError:" + throwable.getMessage(), throwable);
                    }})
                .v();
        if (addSubscription) {
            addSubscription(subscription);
        }
        return subscription;
    }

    public interface TaskLoader<R> {
        R call(String s);

        void result(R r);
    }

    public interface TaskHandler {
        void call(String s);
    }

}
