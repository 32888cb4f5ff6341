package com.ixvonix.lib;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * A place in the app where an ad may show, such as the hint reward or the discover unlock. It has
 * its ad units in order of preference, a frequency cap and a priority. The screen that holds it
 * sets active while it is resumed; an ad is only shown while the space is active.
 */
public final class AdSpace {
    @NotNull
    public final String name;
    @NotNull
    public final List<AdAdapter> units;
    @NotNull
    public final FrequencyCap frequencyCap;
    @Nullable
    public final Integer priority;
    public boolean active = true;

    public AdSpace(@NotNull String name, @NotNull List units, @NotNull FrequencyCap frequencyCap, @Nullable Integer priority) {
        this.name = name;
        this.units = (List<AdAdapter>) units;
        this.frequencyCap = frequencyCap;
        this.priority = priority;
    }

    @Nullable
    public AdAdapter loadedUnit() {
        for (AdAdapter unit : units) {
            if (unit.isLoaded()) {
                return unit;
            }
        }
        return null;
    }

    /** Whether one of the units holds a loaded ad. */
    public boolean isLoaded() {
        return loadedUnit() != null;
    }

    /** Whether a load should start now: always when forced, else while no unit holds an ad. */
    public boolean needLoad(boolean force) {
        return force || !isLoaded();
    }

    /**
     * Makes sure an ad is loaded, trying the units in order until one loads. The listener hears
     * the first ad that loads, or the last failure.
     */
    public void load(@NotNull Activity activity, @Nullable AdCallbacks.AdListener2 listener) {
        AdAdapter loaded = loadedUnit();
        if (loaded != null) {
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
            return;
        }
        loadFrom(0, activity, listener);
    }

    private void loadFrom(final int index, final Activity activity, final AdCallbacks.AdListener2 listener) {
        if (index >= units.size()) {
            if (listener != null) {
                listener.onAdFailed("no ad unit of " + name + " loaded");
            }
            return;
        }
        units.get(index).load(activity, new AdCallbacks.AdListener2() {
            @Override
            public void onAdLoaded(Object ad) {
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdFailed(String error) {
                if (index + 1 < units.size()) {
                    loadFrom(index + 1, activity, listener);
                } else if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    /**
     * Shows an ad of this space, loading one first when none is loaded. When the frequency cap
     * skips this chance, no ad shows and the flow passes as if the ad had run: the listener hears
     * the reward and the close.
     */
    public void show(@NotNull final Activity activity, @Nullable final AdCallbacks.AdListener2 listener) {
        if (!active) {
            return;
        }
        if (!frequencyCap.shouldShow()) {
            if (listener != null) {
                listener.onAdReward(0, name);
                listener.onAdClosed();
            }
            return;
        }
        AdAdapter loaded = loadedUnit();
        if (loaded != null) {
            loaded.show(activity, listener);
            return;
        }
        load(activity, new AdCallbacks.AdListener2() {
            @Override
            public void onAdLoaded(Object ad) {
                AdAdapter unit = loadedUnit();
                if (!active || unit == null || activity.isFinishing()) {
                    return;
                }
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
                unit.show(activity, listener);
            }

            @Override
            public void onAdFailed(String error) {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    /** The holding screen is paused: nothing is shown for it until it resumes. */
    public void pause() {
        active = false;
    }

    /** The holding screen is resumed. */
    public void resume(@NotNull Activity activity) {
        active = true;
    }

    /** The holding screen is gone: nothing more is shown for it. */
    public void destroy() {
        active = false;
    }
}
