package com.ixvonix.lib;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.activity.fragment.SkinThemeData;

import java.io.IOException;

/**
 * Sets the skin theme the user picks on SelectThemeActivity, saved in the "skin_theme"
 * preferences that ThemeViewModel.loadThemeData reads.
 */
public final class ThemeManager {
    public static final Companion Companion = new Companion();
    private static final ThemeManager instance = new ThemeManager();

    public static final class Companion {
        public ThemeManager getInstance() {
            return instance;
        }
    }

    /** Makes themeType the skin theme of the saved state; no new theme waits any more. */
    public void selectTheme(Context context, SkinThemeData data, String themeType) throws IOException {
        data.skinThemeType = themeType;
        data.hasNewTheme = false;
        context.getApplicationContext().getSharedPreferences("skin_theme", Context.MODE_PRIVATE).edit()
                .putString("skin_theme_data", LoganSquare.serialize(data)).apply();
    }
}
