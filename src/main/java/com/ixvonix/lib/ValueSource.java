/*
 * Gives Provider3 of T a distinct name, adding no members of its own.
 */
package com.ixvonix.lib;

public interface ValueSource<T> extends Provider3<T> {

}
