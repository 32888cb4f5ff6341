/*
 * Holds a single layout resource id as a compile-time int constant.
 */
package com.ixvonix.lib;

public final class LayoutIds {
    public static final int srl_classics_footer = 2131559279;
}
