package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments (Kotlin's Function0), so it passes to AndroidX and coroutines APIs
 * that take a Kotlin lambda.
 */
public interface Provider<R> extends Function0<R>, Function<R> {
}
