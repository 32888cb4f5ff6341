package com.ixvonix.lib;

import com.norsalix.art.activity.SettingsActivity;

/**
 * What the settings screen does with the clear-cache question: confirming clears the cache,
 * cancelling leaves it.
 */
public final class SettingsClearCacheListener {
    private final SettingsActivity activity;

    public SettingsClearCacheListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
        activity.clearCache();
        Analytics.logEvent(BundleUtils.bundleOf("btn_text", "confirm"), "Settings_ClearCache_onClick");
    }

    public void onCancel() {
        Analytics.logEvent(BundleUtils.bundleOf("btn_text", "cancel"), "Settings_ClearCache_onClick");
    }
}
