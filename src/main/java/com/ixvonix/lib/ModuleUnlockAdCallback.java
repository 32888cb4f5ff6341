package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventColorNextActivity;
import org.jetbrains.annotations.Nullable;

/**
 * The unlock video shown from its placement or through the ad manager on the theme's "next"
 * screen: a video watched to the end opens the next task.
 */
public final class ModuleUnlockAdCallback extends AdCallbacks.AdListener2 {
    private final ModuleEventColorNextActivity activity;
    private final String taskId;

    public ModuleUnlockAdCallback(ModuleEventColorNextActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    private boolean rewarded;

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        if (rewarded) {
            activity.gotoDetail(taskId);
        }
    }
}
