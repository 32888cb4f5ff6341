package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventColorNextActivity;
import org.jetbrains.annotations.Nullable;

/**
 * The unlock video registered on its placement before it is shown, on the theme's "next"
 * screen: the reward is kept in the shared state, and once the video closes with it the next task
 * opens.
 */
public final class ModuleUnlockRewardCallback extends AdCallbacks.AdListener2 {
    private final ModuleEventColorNextActivity activity;
    private final FailureState state;
    private final String taskId;

    public ModuleUnlockRewardCallback(ModuleEventColorNextActivity activity, FailureState state, String taskId) {
        this.activity = activity;
        this.state = state;
        this.taskId = taskId;
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        state.value = true;
    }

    @Override
    public void onAdClosed() {
        if (state.value) {
            activity.gotoDetail(taskId);
        }
    }
}
