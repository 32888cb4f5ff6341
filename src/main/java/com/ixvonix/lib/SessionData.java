/*
 * AutoValue generates the immutable implementation of this value type; every property but the two
 * long times may be null, and the times never can be.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class SessionData {
    @Nullable
    public abstract SessionLevel getLevel();

    @Nullable
    public abstract List<SessionItem> getItems();

    @Nullable
    public abstract Integer getCount();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract SessionStatus getStatus();

    public abstract long getStartTime();

    public abstract long getEndTime();
}
