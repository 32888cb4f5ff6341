package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A product the user asked to buy: its store id, its type ("inapp" or "subs") and what it
 * grants.
 */
public final class PurchaseRequest {

    @Nullable
    public final String sku;

    @Nullable
    public final String skuType;

    @NotNull
    public final Merchandise merchandise;

    public PurchaseRequest(@Nullable String sku, @Nullable String skuType, @NotNull Merchandise merchandise) {
        this.sku = sku;
        this.skuType = skuType;
        this.merchandise = merchandise;
    }

    @Override
    public String toString() {
        return "PurchaseRequest(sku=" + sku + ", skuType=" + skuType + ", merchandise=" + merchandise + ")";
    }
}
