package com.ixvonix.lib;

/**
 * One badge of the badge list: its key and its name.
 */
public final class BadgeItem {
    public final String key;
    public final String name;

    public BadgeItem(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
