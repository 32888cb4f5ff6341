package com.ixvonix.lib;

/**
 * What the weekly and monthly subscription products grant: their length in days.
 */
public final class PriceConfig {
    public static final PriceConfig INSTANCE = new PriceConfig();

    public static final int weeklyAmount = 7;

    public static final int monthlyAmount = 30;

    private PriceConfig() {
    }
}
