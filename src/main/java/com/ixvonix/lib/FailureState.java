package com.ixvonix.lib;

/**
 * A boolean cell that an ad flow's callbacks and delayed tasks share, so a later one sees what an
 * earlier one recorded (for example that the reward was already given, that the load already
 * failed, or that the loading view is still wanted).
 */
public final class FailureState {
    public boolean value;
}
