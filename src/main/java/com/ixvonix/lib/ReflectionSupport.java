package com.ixvonix.lib;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Kotlin's reflection factory, as the app's suspend lambdas refer to it.
 */
public final class ReflectionSupport {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionSupport() {
    }
}
