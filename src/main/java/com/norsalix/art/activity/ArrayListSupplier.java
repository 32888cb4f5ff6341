package com.norsalix.art.activity;

import com.ixvonix.lib.f02;
import com.ixvonix.lib.Provider;

import java.util.ArrayList;

/**
 * Supplies a new, empty ArrayList on each invoke.
 */
public final class ArrayListSupplier extends f02 implements Provider {
    public static final ArrayListSupplier instance = new ArrayListSupplier();

    public ArrayListSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
