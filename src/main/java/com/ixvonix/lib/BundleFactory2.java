package com.ixvonix.lib;

import android.os.Bundle;

import java.io.File;

/**
 * Two-string analytics bundles (under the names the code uses) and two small checks.
 */
public final class BundleFactory2 {

    private BundleFactory2() {
    }

    /** A bundle holding two strings, each under its key. */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle of(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    public static Bundle create(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    /** Whether the path names an existing file. */
    public static boolean isValidPath(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Stops a task that must not run for this target. */
    public static void fail(Object target) {
        throw new IllegalStateException("No task for " + target);
    }
}
