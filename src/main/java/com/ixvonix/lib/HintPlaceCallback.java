package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import org.jetbrains.annotations.Nullable;

/**
 * The hint video of the hint store, shown from its placement or through the ad manager: a video
 * watched to the end adds the hints an ad gives and shows them arriving; when it closes the video
 * button comes back.
 */
public final class HintPlaceCallback extends AdCallbacks.AdListener2 {
    private final HintStoreDialogFragment fragment;

    public HintPlaceCallback(HintStoreDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        fragment.hintRewarded = true;
        fragment.hintViewModel.addHints(HintRewardConfig.adRewardCount);
        HintStoreDialogFragment.showRewardNotify(fragment, HintRewardConfig.adRewardCount);
    }

    @Override
    public void onAdClosed() {
        HintStoreDialogFragment.showAdHintVideo(fragment);
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        HintStoreDialogFragment.showAdHintVideo(fragment);
    }
}
