package com.ixvonix.lib;

/**
 * The short name some files use for Kotlin's Unit: its one value is {@link #a}.
 */
public final class qn4 {

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private qn4() {
    }
}
