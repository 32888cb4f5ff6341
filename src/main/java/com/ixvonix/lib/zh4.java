package com.ixvonix.lib;

import java.util.HashSet;
import java.util.Set;

/**
 * The player's track selection parameters: the track types that are turned off, and whether
 * track overrides are cleared. Changed through a {@link Builder} got from {@link #a()}.
 */
public final class zh4 {
    public final Set<Integer> disabledTrackTypes;
    public final boolean overridesCleared;

    public zh4(Set<Integer> disabledTrackTypes, boolean overridesCleared) {
        this.disabledTrackTypes = disabledTrackTypes;
        this.overridesCleared = overridesCleared;
    }

    /** A builder that starts from these parameters. */
    public Builder a() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Set<Integer> disabled;
        private boolean clearOverrides;

        Builder(zh4 from) {
            disabled = new HashSet<>(from.disabledTrackTypes);
            clearOverrides = from.overridesCleared;
        }

        /** Turns off the tracks of the given type. */
        public Builder b(int trackType) {
            disabled.add(trackType);
            return this;
        }

        /** Clears the track overrides. */
        public Builder e() {
            clearOverrides = true;
            return this;
        }

        /** Builds the parameters. */
        public zh4 a() {
            return new zh4(new HashSet<>(disabled), clearOverrides);
        }
    }
}
