/*
 * Wraps a Callable as an RxJava Single that calls it on the subscribing thread when a subscriber
 * arrives, and passes its result or error to the observer. The observer gets a disposable before
 * the call. Disposal is checked before the call, after a failure and before success, so a disposed
 * subscriber receives neither value nor error.
 */
package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends Single<T> {
    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> arg) {
        Disposable d = Disposables.fromRunnable(RunnableHolder.emptyRunnable);
        arg.onSubscribe(d);
        if (!d.isDisposed()) {
            T value;
            try {
                value = this.callable.call();
                if (value == null) {
                    // A Single cannot emit null, so a null result is reported as an error instead.
                    throw new NullPointerException("The callable returned a null value");
                }
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // After disposal the error no longer goes to the subscriber and is passed to
                // RxJavaPlugins.onError instead.
                if (d.isDisposed()) {
                    RxJavaPlugins.onError(ex);
                } else {
                    arg.onError(ex);
                }
                return;
            }
            // If the subscriber disposed while the call was running, the value is dropped without
            // any signal.
            if (!d.isDisposed()) {
                arg.onSuccess(value);
            }
        }
    }
}
