/*
 * Consumer of one value whose accept may throw any checked exception.
 */
package com.ixvonix.lib;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
