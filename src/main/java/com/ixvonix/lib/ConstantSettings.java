package com.ixvonix.lib;

/**
 * Fixed settings: the value is always 9 and isEnabled always returns true.
 */
public final class ConstantSettings implements SettingsProvider {
    @Override
    public final int getValue() {
        return 9;
    }

    @Override
    public final void init() {
    }

    @Override
    public final boolean isEnabled(boolean enabled) {
        return true;
    }
}
