package com.ixvonix.lib;

/**
 * Where a load stands: still running, done with data, or failed.
 */
public enum LoadState {
    SUCCESS,
    ERROR,
    LOADING
}
