/*
 * Runs work off the main thread with RxJava 1 and keeps the resulting subscriptions in one
 * CompositeSubscription so they can be cancelled together. Each async variant starts from
 * Observable.just(TAG), so the task receives the string "RxTask" as its input and runs on the io
 * scheduler. The Func1 and TaskLoader forms deliver their value on the main thread, while the
 * TaskHandler form delivers nothing. Errors are only logged. Variants without a boolean flag
 * always register their subscription.
 */
package com.seldario.fanyaapp.core.rx;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import mobi.brisatia.mobile.logging.Log;

public class RxTask {
    public static final String TAG = "RxTask";
    /**
     * Created in the constructor; the null checks below keep add, clear and remove harmless if it
     * is later set to null.
     */
    public CompositeSubscription compositeSubscription = null;

    public RxTask() {
        compositeSubscription = new CompositeSubscription();
    }

    public void addSubscription(Subscription s) {
        if (compositeSubscription != null) {
            compositeSubscription.add(s);
        }
    }

    /**
     * The raw mapper and result action are passed straight through; errors are only logged.
     */
    public Subscription async(final Func1 task, rx.functions.Action1 result) {
        // This form has no flag: the subscription is always added to the composite.
        Subscription subscription = Observable.just(TAG)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, throwable -> Log.d(TAG, "onError:" + throwable, (Throwable) throwable));
        addSubscription(subscription);
        return subscription;
    }

    /**
     * Clears the composite, which stops every tracked subscription; later ones can still be added.
     */
    public void unAllSubscription() {

        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    public void unSubscription(Subscription subscription) {

        // RxJava 1's remove also unsubscribes a subscription the composite holds; one created with
        // addSubscription false is neither found nor stopped here.
        if (compositeSubscription != null) {
            compositeSubscription.remove(subscription);
        }
    }

    public <R> Subscription async(TaskLoader<R> taskLoader) {
        // Delegates with true, so the subscription is tracked and unAllSubscription cancels it.
        return async(true, taskLoader);
    }

    /**
     * call runs on the io thread and its return value goes to result on the main thread. If call
     * throws, result is never invoked and the error is only logged.
     */
    public <R> Subscription async(boolean addSubscription, final TaskLoader<R> taskLoader) {

        Subscription subscription = Observable.just(TAG)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<String, R>() {
                    @Override
                    public R call(String s) {
                        return taskLoader.call(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<R>() {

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

    public Subscription async(TaskHandler taskHandler) {
        return async(true, taskHandler);
    }

    /**
     * Fire-and-forget: the handler's return value is discarded and errors are only logged by the
     * subscriber's error callback.
     */
    public Subscription async(boolean addSubscription, final TaskHandler taskHandler) {
        // There is no observeOn, so the handler runs on the io thread and nothing is delivered to
        // the main thread.
        Subscription subscription = Observable.just(TAG)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<String, Void>() {
                    @Override
                    public Void call(String s) {
                        taskHandler.call(s);
                        // map must emit something; RxJava 1 accepts null, and the empty onNext
                        // action ignores it.
                        return null;
                    }
                }).subscribe(rx.functions.Actions.empty(), new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "onError:" + throwable.getMessage(), throwable);
                    }});
        if (addSubscription) {
            addSubscription(subscription);
        }
        return subscription;
    }

    /**
     * call runs on a background io thread; result receives call's return value on the main thread.
     */
    public interface TaskLoader<R> {
        R call(String s);

        void result(R r);
    }

    /**
     * call runs on a background io thread; no result comes back to the caller.
     */
    public interface TaskHandler {
        void call(String s);
    }

}
