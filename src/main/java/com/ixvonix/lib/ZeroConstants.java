/*
 * Holds one int constant, set to 0 when the class initializes.
 */
package com.ixvonix.lib;

public final class ZeroConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        ZeroConstants.class.getClassLoader();
    }

}
