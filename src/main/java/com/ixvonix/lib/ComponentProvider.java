package com.ixvonix.lib;

/**
 * Provides a component once it is available.
 */
public interface ComponentProvider {
    Object get();
}
