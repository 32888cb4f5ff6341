package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import org.jetbrains.annotations.Nullable;

/**
 * The video that unlocks a special picture of the princess event: watched to the end, the picture
 * is recorded as unlocked and opens; the loading view goes when the video closes or fails.
 */
public final class SpecialCardAdCallback extends AdCallbacks.AdListener2 {
    private final PrincessEventFragment fragment;
    private final FragmentActivity activity;
    private final PaintingTaskBrief brief;

    public SpecialCardAdCallback(PrincessEventFragment fragment, FragmentActivity activity, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.activity = activity;
        this.brief = brief;
    }

    private boolean rewarded;

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
        FlagStore.setFlag("ad_special_card");
    }

    @Override
    public void onAdClosed() {
        fragment.hideLoading();
        if (rewarded) {
            TaskUnlocks.recordUnlock(brief.getId(), "ad");
            fragment.openPaintingTask(brief);
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        fragment.hideLoading();
    }
}
