package com.ixvonix.lib;

/**
 * The short name some files use for a function of one argument (Kotlin's Function1).
 */
public interface pc1<P1, R> extends UnaryFunction<P1, R>, zc1<R> {
}
