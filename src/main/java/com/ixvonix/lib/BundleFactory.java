package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Builds an analytics bundle from alternating keys and string values.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle bundleOf(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}
