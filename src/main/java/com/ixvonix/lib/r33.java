package com.ixvonix.lib;

/**
 * The player as its track selection dialog sees it: it reads the track selection parameters
 * and sets new ones with {@link #d(zh4)}.
 */
public interface r33 {
    zh4 getTrackSelectionParameters();

    void d(zh4 parameters);
}
