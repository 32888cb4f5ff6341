package com.ixvonix.lib;

/**
 * A painting progress in percent (0 to 100), shared between the code that computes it and the
 * runnable that later places the progress label along the bar.
 */
public final class ProgressHolder {
    public float value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
