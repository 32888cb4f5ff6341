/*
 * Handles a rewarded ad that unlocks a user-generated picture in the preview screen.
 * onUserRewarded marks rewardState and clears the picture's loading state. On close, the overlay
 * is hidden and the "unlock" placement is loaded again. Only when the reward arrived first does it
 * store the unlock flag and open the picture.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.FailureState;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * ugc图片解锁回调
 */
public final class UgcUnlockAdCallback extends AdCallbacks.AdListener2 {

    public final PaintingPreviewFragment owner;
    public final Activity activity;
    /**
     * Mutable holder shared with the creator; written in onUserRewarded and read when the ad
     * closes.
     */
    public final FailureState rewardState;
    public final PaintingPreviewFragment.UnlockListener unlockListener;
    public final PaintingTaskBrief brief;

    public UgcUnlockAdCallback(PaintingPreviewFragment owner, FragmentActivity activity, FailureState rewardState, PaintingPreviewFragment.UnlockListener unlockListener, PaintingTaskBrief brief) {
        this.owner = owner;
        this.activity = activity;
        this.rewardState = rewardState;
        this.unlockListener = unlockListener;
        this.brief = brief;
    }

    @Override
    public void onAdClosed() {
        PaintingPreviewFragment.setLoadingAdVisible(owner, false);
        AdPlacementManager.INSTANCE.loadPlace(activity, "unlock", false, false);
        if (rewardState.value) {
            FlagStore flagStore = FlagStore.INSTANCE;
            // A single fixed key is used, so every picture unlocked here sets the same flag rather
            // than one per task.
            String ugcUnlockKey = "ad_unlock_ugc";
            flagStore.getClass();
            FlagStore.setFlag(ugcUnlockKey);
            // The picture opens only after the flag is stored.
            unlockListener.openTask(brief, true);
        }
    }

    @Override
    public void onUserRewarded(int state, @Nullable String error) {
        rewardState.value = true;
        unlockListener.setLoading(brief.getId(), false);
    }
}
