package com.ixvonix.lib;

/**
 * A function of two arguments (Kotlin's Function2); suspend lambdas of one parameter implement it
 * with the completion as the second argument.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R>, Function<R> {
}
