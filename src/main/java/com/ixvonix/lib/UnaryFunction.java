package com.ixvonix.lib;

/**
 * A function of one argument (Kotlin's Function1), the name most of the app's code uses.
 */
public interface UnaryFunction<P1, R> extends Function1<P1, R> {
}
