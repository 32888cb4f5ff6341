package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * The app's ad flags, one per ad placement key ("ad_hint", "ad_special_card" ...): whether the ad
 * at that placement is switched on (stored in the "ad_flags" preferences, with the caller's
 * default while nothing is stored), and how many ads were watched there since the app started
 * (kept by PrefsUtil under prefKeyFor(key); the app resets the counts when it starts). The code
 * reaches it under several names and records a watched ad through several method names.
 */
public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    public static final FlagStore instance = INSTANCE;
    public static final FlagStore Companion = INSTANCE;

    /** The fixed placement keys of the app. */
    public static final List<String> keys = Arrays.asList("ad_splash", "ad_hint", "ad_special_card",
            "ad_continue", "ad_theme", "ad_new_card", "ad_unlock_ugc", "ad_my_work_continue",
            "ad_space_discover");

    private FlagStore() {
    }

    /** The preference key under which the watched count of the placement key is kept. */
    public static String prefKeyFor(String key) {
        return key == null ? null : "pref_ad_watched_count_" + key;
    }

    // Reading whether the ad at a placement is switched on.

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("ad_flags", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean isEnabled(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static boolean isAdRequired(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static boolean getFlag(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static boolean canShow(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    // Recording an ad watched at a placement.

    public static void setFlag(String key) {
        String prefKey = prefKeyFor(key);
        if (prefKey != null) {
            PrefsUtil.putInt(PrefsUtil.getInt(prefKey, 0) + 1, prefKey);
        }
    }

    public static void markFlag(String key) {
        setFlag(key);
    }

    public static void markShown(String key) {
        setFlag(key);
    }

    public static void markAdWatched(String key) {
        setFlag(key);
    }

    public static void record(String key) {
        setFlag(key);
    }

    public static void recordUse(String key) {
        setFlag(key);
    }

    public static void put(String key) {
        setFlag(key);
    }

    public static void set(String key) {
        setFlag(key);
    }
}
