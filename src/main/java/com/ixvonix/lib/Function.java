package com.ixvonix.lib;

/**
 * The app's name for Kotlin's function marker type; every function interface of the app extends it.
 */
public interface Function<R> extends kotlin.Function<R> {
}
