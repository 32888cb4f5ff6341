package com.ixvonix.lib;

/**
 * A value computed on first access (Kotlin's Lazy). Made by LazyFactory.
 */
public interface Lazy<T> extends kotlin.Lazy<T> {
}
