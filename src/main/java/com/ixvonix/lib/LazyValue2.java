/*
 * Supplies a value and reports whether it is initialized yet.
 */
package com.ixvonix.lib;

public interface LazyValue2<T> {
    T getValue();

    boolean isInitialized();
}
