/*
 * Watches the IAB TCF keys in the default shared preferences through a PreferenceChangeListener
 * and reports changes to an optional Runnable. The constructor first registers the listener, then
 * replays the keys already stored, so values present before this object existed go through the
 * same path as later changes.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Follows the IAB TCF consent values that the consent platform writes to the default shared
 * preferences, and tells its listener when one of them changes.
 */
public final class ConsentManager {
    @NotNull
    public final ConsentData consentData = new ConsentData();
    @NotNull
    public final Set<String> watchedKeys = new HashSet<>(Arrays.asList("IABTCF_TCString", "IABTCF_gdprApplies"));
    @Nullable
    public final Runnable listener;
    @NotNull
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this, 0);

    public ConsentManager(@NotNull Context context, @Nullable Runnable listener) {
        this.listener = listener;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // SharedPreferences holds its registered listeners weakly, so preferenceListener is kept
        // in a field to stay registered while this object lives.
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
        // Registration does not report values already stored, so each watched key present now is
        // passed to the listener by hand; absent keys wait for a real change.
        for (String key : watchedKeys) {
            if (prefs.contains(key)) {
                preferenceListener.onSharedPreferenceChanged(prefs, key);
            }
        }
    }

    public void onConsentChanged() {
        // With a null listener, changes are still received but nobody is told.
        if (listener != null) {
            listener.run();
        }
    }
}
