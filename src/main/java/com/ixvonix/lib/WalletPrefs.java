/*
 * Keeps the wallet as int and boolean entries of one private preferences file. Each read opens the
 * file by name, and each write uses its own editor. A key that was never written reads as 0 or
 * false.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's counts of diamonds, hints and ad tickets, and whether the user owns unlimited hints,
 * kept in the "misc_prefs" preferences.
 */
final class WalletPrefs {
    static final String DIAMONDS = "prefDiamondCount";
    static final String HINTS = "prefHintCount";
    static final String AD_TICKETS = "prefAdTicketCount";
    static final String UNLIMITED_HINTS = "prefUnlimitedHints";

    private WalletPrefs() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A fresh install has no entries, so it reads 0 diamonds, 0 hints and 0 ad tickets.
     */
    static int get(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * apply() writes to disk in the background, but a get right after it already sees the new
     * value in memory.
     */
    static void set(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    static boolean getFlag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    static void setFlag(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
