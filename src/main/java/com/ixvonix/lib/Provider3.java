package com.ixvonix.lib;

/**
 * Gives a value each time it is asked, as injection providers do.
 */
public interface Provider3<T> {
    T get();
}
