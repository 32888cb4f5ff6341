/*
 * Holds the fixed table of play-time milestones, each pairing minutes painted with a diamond
 * reward.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The play-time milestones, in rising order of time.
 */
public final class PlayingTimeLevelConfig {
    /**
     * The list is read-only, so add or set throws UnsupportedOperationException.
     */
    public static final List<PlayingTimeLevel> levels = Collections.unmodifiableList(Arrays.asList(
            new PlayingTimeLevel(10, 5),
            new PlayingTimeLevel(30, 10),
            new PlayingTimeLevel(60, 20),
            new PlayingTimeLevel(120, 30)));

    private PlayingTimeLevelConfig() {
    }
}
