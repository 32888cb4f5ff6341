/*
 * Mutable box around one int that callers read and write directly.
 */
package com.ixvonix.lib;

public final class IntHolder {

    public int value;
}
