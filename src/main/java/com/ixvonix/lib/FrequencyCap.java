package com.ixvonix.lib;

/**
 * Lets an ad show once every {@code everyN} chances. 1 or less shows it at every chance.
 */
public final class FrequencyCap {
    public final int everyN;
    public int count;

    public FrequencyCap(int everyN) {
        this.everyN = everyN;
    }

    /**
     * Counts one chance and tells whether the ad may show at it.
     */
    public boolean shouldShow() {
        count++;
        if (count >= everyN) {
            count = 0;
            return true;
        }
        return false;
    }
}
