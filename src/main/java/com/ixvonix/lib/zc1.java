package com.ixvonix.lib;

/**
 * The short name some files use for a Kotlin function object (kotlin.Function).
 */
public interface zc1<R> extends Function<R> {
}
