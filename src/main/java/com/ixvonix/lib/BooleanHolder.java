package com.ixvonix.lib;

/**
 * A boolean shared by a delayed task and a callback, so that each sees what the other set.
 */
public final class BooleanHolder {
    public boolean value;
}
