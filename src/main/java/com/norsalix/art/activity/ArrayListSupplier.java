/*
 * Supplies a new empty ArrayList on each invoke call; the shared instance seeds the lazily built
 * list in EventReportActivity.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Provider;

import java.util.ArrayList;

public final class ArrayListSupplier extends Lambda implements Provider {
    public static final ArrayListSupplier instance = new ArrayListSupplier();

    public ArrayListSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
