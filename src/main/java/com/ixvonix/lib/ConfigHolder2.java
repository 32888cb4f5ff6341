/*
 * Wraps one ConfigSource, given at construction, in a public final field.
 */
package com.ixvonix.lib;

public final class ConfigHolder2 implements ConfigContract {
    public final ConfigSource source;
    public ConfigHolder2(ConfigSource configSource) {
        this.source = configSource;
    }
}
