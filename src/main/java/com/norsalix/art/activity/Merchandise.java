package com.norsalix.art.activity;

import org.jetbrains.annotations.NotNull;

/**
 * What a store product grants: an amount of one kind of goods (see MerchandiseType), and
 * whether it is bought with money or given for free (for an ad, say).
 */
public final class Merchandise implements java.io.Serializable {

    public final int amount;

    public final int type;

    public final boolean isPaid;

    public Merchandise(int amount, int type, boolean isPaid) {
        this.amount = amount;
        this.type = type;
        this.isPaid = isPaid;
    }

    @NotNull
    @Override
    public String toString() {
        return "Merchandise(amount=" + amount + ", type=" + type + ", isPaid=" + isPaid + ")";
    }
}
