package com.ixvonix.lib;

/**
 * Fixed settings: the priority is always 9 and canShow always returns true.
 */
public final class ConstantSettings implements SettingsProvider {
    @Override
    public final int getPriority() {
        return 9;
    }

    @Override
    public final void show() {
    }

    @Override
    public final boolean canShow(boolean isAnimating) {
        return true;
    }
}
