package com.ixvonix.lib;

/**
 * The descriptive data of the media being played: its title and artist.
 */
public final class MediaDetails {
    public final String title;
    public final String artist;

    public MediaDetails(String title, String artist) {
        this.title = title;
        this.artist = artist;
    }
}
