package com.ixvonix.lib;

/**
 * A boolean that lambdas and callbacks share and set, like Kotlin's Ref.BooleanRef.
 */
public final class mg3 {

    public boolean value;
}
