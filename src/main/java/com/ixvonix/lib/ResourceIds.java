/*
 * Fixed integer resource ids. srl_tag is set in a static initializer, so unlike the other fields
 * it is not a compile-time constant, and other classes read it at run time.
 */
package com.ixvonix.lib;

public final class ResourceIds {
    public static final int FixedBehind = 2131361828;
    public static final int FixedFront = 2131361829;
    public static final int MatchLayout = 2131361841;
    public static final int Scale = 2131361852;
    public static final int Translate = 2131361859;
    public static final int srl_tag;

    static {
        srl_tag = 2131363992;
    }
}
