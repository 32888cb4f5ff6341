package com.ixvonix.lib;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Makes Lazy values the way Kotlin's lazy { } does: the initializer runs once, on the first
 * getValue, under a lock.
 */
public final class LazyFactory {

    private LazyFactory() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return new SynchronizedLazy<>(LazyKt.lazy(initializer));
    }

    /** Kotlin's synchronized lazy seen through the app's Lazy type. */
    private static final class SynchronizedLazy<T> implements Lazy<T>, java.io.Serializable {
        private final kotlin.Lazy<T> delegate;

        SynchronizedLazy(kotlin.Lazy<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T getValue() {
            return delegate.getValue();
        }

        @Override
        public boolean isInitialized() {
            return delegate.isInitialized();
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
