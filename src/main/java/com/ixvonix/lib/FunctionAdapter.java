package com.ixvonix.lib;

/**
 * Kotlin's FunctionAdapter: a wrapper (such as a LiveData Observer) that stands for a function, so
 * two wrappers of one function compare equal.
 */
public interface FunctionAdapter extends kotlin.jvm.internal.FunctionAdapter {

    @Override
    Function<?> getFunctionDelegate();
}
