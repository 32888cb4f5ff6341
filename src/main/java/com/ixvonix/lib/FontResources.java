/*
 * Holds two font resource ids as constants assigned in a static block.
 */
package com.ixvonix.lib;

public final class FontResources {

    public static final int inter_regular;
    public static final int montserrat_bold;

    static {
        inter_regular = 2131296257;
        montserrat_bold = 2131296258;
    }
}
