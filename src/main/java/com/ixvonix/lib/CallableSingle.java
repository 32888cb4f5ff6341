package com.ixvonix.lib;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends Single<T> {
    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SingleResultObserver<? super T> arg) {
        Disposable<Runnable> d = new RunnableDisposable(RunnableHolder.emptyRunnable);
        // The subscriber gets its disposable before the callable runs, so it can cancel the work
        // beforehand.
        arg.onSubscribe(d);
        if (!d.isDisposed()) {
            T value;
            try {
                value = this.callable.call();
                // A null result is reported through onError as a NullPointerException.
                if (value == null) {
                    throw new NullPointerException("The callable returned a null value");
                }
            } catch (Throwable ex) {
                BufferAllocator.throwIfFatal(ex);
                // After disposal the error no longer goes to the subscriber and is passed to
                // RxPlugins.onError instead.
                if (d.isDisposed()) {
                    RxPlugins.onError(ex);
                } else {
                    arg.onError(ex);
                }
                return;
            }
            // A disposal that happens during the call suppresses onSuccess.
            if (!d.isDisposed()) {
                arg.onSuccess(value);
            }
        }
    }
}
