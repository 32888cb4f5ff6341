package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Turns an ad type name from remote config into its AdTypes code.
 */
public final class AdTypeParser {
    private AdTypeParser() {
    }

    /**
     * An unknown name is reported (the stack trace is printed, nothing is thrown) and gives the
     * app open type.
     */
    public static int fromName(@NotNull String name) {
        for (int type : AdTypes.allTypes()) {
            if (name.equals(AdTypes.getTypeName(type))) {
                return type;
            }
        }
        new IllegalArgumentException("Invalid ad type string " + name).printStackTrace();
        return AdTypes.APP_OPEN;
    }
}
