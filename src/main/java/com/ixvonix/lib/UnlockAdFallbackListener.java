package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DialogFragmentHelper;
import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.Nullable;

/**
 * The unlock video of a locked item, registered on the "unlock" placement or shown through the ad
 * manager when the placement loader is not used: a video watched to the end unlocks the item and
 * applies it.
 */
public final class UnlockAdFallbackListener extends AdCallbacks.AdListener2 {
    private final DialogFragmentHelper helper;
    private final FailureState state;
    private final FragmentActivity activity;

    public UnlockAdFallbackListener(DialogFragmentHelper helper, FailureState state, FragmentActivity activity) {
        this.helper = helper;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        state.value = true;
    }

    @Override
    public void onAdClosed() {
        helper.showLoading(false);
        if (state.value) {
            helper.isUnlocked = true;
            if (helper.listener != null) {
                helper.listener.onApply();
            }
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        helper.showLoading(false);
    }
}
