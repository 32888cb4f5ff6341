package com.ixvonix.lib;

/**
 * A function of one argument (Kotlin's Function1).
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R>, Function<R> {
}
