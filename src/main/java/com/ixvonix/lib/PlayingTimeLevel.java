package com.ixvonix.lib;

/**
 * One play-time milestone: after time minutes of painting the user earns reward diamonds.
 */
public final class PlayingTimeLevel {
    public final int time;
    public final int reward;

    public PlayingTimeLevel(int time, int reward) {
        this.time = time;
        this.reward = reward;
    }
}
