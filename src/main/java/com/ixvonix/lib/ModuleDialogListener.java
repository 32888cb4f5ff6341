package com.ixvonix.lib;

import android.content.Intent;
import android.net.Uri;

import com.norsalix.art.activity.ModuleThemeActivity;

import org.jetbrains.annotations.NotNull;

/**
 * ModuleThemeActivity's app dialog: install opens the app's Play Store page, and a dismissed
 * dialog is no longer the screen's current one.
 */
public final class ModuleDialogListener implements GpAppDialog.Listener {
    public final ModuleThemeActivity activity;

    public ModuleDialogListener(ModuleThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInstall(@NotNull String gpUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gpUrl)));
    }

    @Override
    public final void onDismiss() {
        activity.currentDialog = null;
    }
}
