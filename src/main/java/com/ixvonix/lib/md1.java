package com.ixvonix.lib;

/**
 * The short name some files use for Kotlin's FunctionAdapter: an object (an Observer, say) that
 * wraps a function, with a() giving the function so that two wrappers of one function are equal.
 */
public interface md1 extends kotlin.jvm.internal.FunctionAdapter {

    zc1<?> a();

    @Override
    default kotlin.Function<?> getFunctionDelegate() {
        return a();
    }
}
