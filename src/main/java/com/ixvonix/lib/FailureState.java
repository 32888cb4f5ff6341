package com.ixvonix.lib;

/**
 * A boolean cell that an ad flow's callbacks share, so a later callback sees what an earlier one
 * recorded (for example that the reward was already given, or that the load already failed).
 */
public final class FailureState {
    public boolean value;
}
