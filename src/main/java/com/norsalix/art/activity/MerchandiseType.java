package com.norsalix.art.activity;

/**
 * The kinds of goods a Merchandise grants.
 */
public final class MerchandiseType {

    /** A one-off amount, such as hints or diamonds. */
    public static final int ONE_SHOT = 1;

    private MerchandiseType() {
    }
}
