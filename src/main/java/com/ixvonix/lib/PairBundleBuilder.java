package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Builds an analytics Bundle of two string pairs.
 */
public final class PairBundleBuilder {
    private PairBundleBuilder() {
    }

    public static Bundle of(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
