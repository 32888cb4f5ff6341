package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Whether the signed-in account was signed in on another device since this one last synced.
 * The sync's device check records it under "prefLoggedInOnOtherDevice".
 */
public final class LogInChecker {
    public static final String PREF_KEY = "prefLoggedInOnOtherDevice";

    private LogInChecker() {
    }

    public static boolean isLoggedInElsewhere(@NotNull Context context) {
        return context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean(PREF_KEY, false);
    }
}
