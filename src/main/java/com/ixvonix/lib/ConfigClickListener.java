/*
 * Handles the buttons of FirebaseConfigActivity, chosen by the action value set at construction:
 * one closes the screen, the other opens AdmConfigSearchActivity.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import com.common.firebase.remoteconfig.validation.activity.AdmConfigSearchActivity;
import com.common.firebase.remoteconfig.validation.activity.FirebaseConfigActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Clicks of the config list screen: 0 goes back, 1 opens the config search.
 */
public final class ConfigClickListener implements View.OnClickListener {
    @NotNull
    public final FirebaseConfigActivity activity;
    public final int action;

    public ConfigClickListener(@NotNull FirebaseConfigActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Only 0 closes the screen; every other value, not just 1, opens the search screen.
        if (action == 0) {
            activity.finish();
        } else {
            // Unlike a row tap in ConfigItemClickCallback, this intent carries no search_key
            // extra.
            activity.startActivity(new Intent(activity, AdmConfigSearchActivity.class));
        }
    }
}
