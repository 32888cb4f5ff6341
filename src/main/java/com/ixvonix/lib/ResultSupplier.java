package com.ixvonix.lib;

/**
 * Computes a result that completes a task; a failure is thrown.
 */
public interface ResultSupplier {
    Object get() throws Exception;
}
