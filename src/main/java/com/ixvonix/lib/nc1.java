package com.ixvonix.lib;

/**
 * The short name some files use for a function of no arguments (Kotlin's Function0).
 */
public interface nc1<R> extends Provider<R>, zc1<R> {
}
