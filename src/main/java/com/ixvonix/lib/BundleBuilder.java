/*
 * Forwards to BundleUtils for one key and value and to BundleFactory2 for two. The three
 * four-argument methods make the same call under different names.
 */
package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Analytics bundles of one or two strings, under the names these callers use.
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    public static Bundle of(String key, String value) {
        return BundleUtils.bundleOf(key, value);
    }

    public static Bundle of(String key1, String value1, String key2, String value2) {
        // Each value goes in with putString under its key, so if key2 equals key1 the second value
        // replaces the first.
        return BundleFactory2.bundleOf(key1, value1, key2, value2);
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        return BundleFactory2.bundleOf(key1, value1, key2, value2);
    }

    public static Bundle ofTwoStrings(String key1, String value1, String key2, String value2) {
        return BundleFactory2.bundleOf(key1, value1, key2, value2);
    }
}
