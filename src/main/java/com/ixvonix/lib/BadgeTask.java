package com.ixvonix.lib;

/**
 * A badge task offered on a banner: which badge quest it belongs to and its title.
 */
public final class BadgeTask {
    public final String id;
    public final String title;

    public BadgeTask(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
