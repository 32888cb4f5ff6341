package com.ixvonix.lib;

/**
 * A playback event handed to player listeners: its kind and the position it happened at.
 */
public final class PlaybackEventData {
    public final int type;
    public final long positionMs;

    public PlaybackEventData(int type, long positionMs) {
        this.type = type;
        this.positionMs = positionMs;
    }
}
