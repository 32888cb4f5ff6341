package com.ixvonix.lib;

import android.os.Bundle;

import java.io.File;

/**
 * File checks, and a two-string analytics bundle.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Whether the path names an existing file. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        return BundleFactory2.bundleOf(key1, value1, key2, value2);
    }
}
