/*
 * Lists two file formats; each prints as its filename suffix, so JSON.toString() gives ".json".
 */
package com.ixvonix.lib;

public enum FileFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String suffix;

    FileFormat(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final String toString() {
        return suffix;
    }
}
