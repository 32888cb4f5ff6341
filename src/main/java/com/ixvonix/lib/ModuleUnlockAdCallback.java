package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import org.jetbrains.annotations.Nullable;

/**
 * The unlock video shown from its placement or through the ad manager on the theme's "next"
 * screen: a video watched to the end opens the next task. Under MAX the placement may hold an
 * interstitial, which never rewards: the next task opens once it closes, as the library's
 * interstitial unlock does (TaskClickCallback2).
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
        if (rewarded || AdManager.isMaxMediation("unlock")
                && FirebaseRemoteConfigManager.getInstance().isInterstitialEnabled()) {
            activity.gotoDetail(taskId);
        }
    }
}
