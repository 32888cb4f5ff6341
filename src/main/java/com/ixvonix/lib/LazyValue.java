/*
 * Computes a value from the wrapped SessionProvider on the first get and caches it. Once a call
 * succeeds, the provider is not run again, even when threads race.
 */
package com.ixvonix.lib;

public final class LazyValue<T> implements SessionProvider<T> {
    /**
     * A sentinel distinct from null, so a null result is cached too.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile SessionProvider<T> initializer;
    public volatile Object value;

    public LazyValue(SessionProvider<T> sessionProvider) {
        this.initializer = sessionProvider;
        this.value = UNINITIALIZED;
    }

    @Override // com.ixvonix.lib.SessionProvider
    public final T get() {
        Object obj = this.value;
        Object uninitialized = UNINITIALIZED;
        if (obj == uninitialized) {
            synchronized (this) {
                obj = this.value;
                // Rechecked under the lock, so a thread that waited does not run the provider a
                // second time. If the provider throws, value stays unset and the next get tries
                // again.
                if (obj == uninitialized) {
                    SessionProvider<T> sessionProvider = this.initializer;
                    obj = sessionProvider.get();
                    this.value = obj;
                    this.initializer = null;
                }
            }
        }
        return (T) obj;
    }
}
