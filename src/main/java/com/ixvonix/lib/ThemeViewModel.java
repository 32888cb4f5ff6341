package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.activity.fragment.SkinThemeData;

import java.io.IOException;

/**
 * The skin theme state of SelectThemeActivity: which skin theme the user has, how many pictures
 * they finished toward it and whether a new one waits, saved as JSON in the "skin_theme"
 * preferences.
 */
public final class ThemeViewModel extends AndroidViewModel {
    public ThemeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The saved skin theme state, or a fresh one ("Mystic Bloom", nothing finished) when none is
     * saved or the saved text cannot be read.
     */
    @NonNull
    public static SkinThemeData loadThemeData(@NonNull Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("skin_theme", Context.MODE_PRIVATE);
        String json = prefs.getString("skin_theme_data", null);
        if (json != null) {
            try {
                SkinThemeData data = LoganSquare.parse(json, SkinThemeData.class);
                if (data != null) {
                    return data;
                }
            } catch (IOException ignored) {
                // An unreadable entry counts as no saved state.
            }
        }
        return new SkinThemeData();
    }
}
