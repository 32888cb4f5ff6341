package com.ixvonix.lib;

/**
 * A wrapper (such as a LiveData Observer) that stands for a function, so two wrappers of one
 * function compare equal.
 */
public interface FunctionHolder {
    Function<?> getFunction();
}
