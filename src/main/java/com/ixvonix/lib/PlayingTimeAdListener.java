package com.ixvonix.lib;

import android.view.View;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import org.jetbrains.annotations.Nullable;

/**
 * The rewarded video of the playing-time reward: a video watched to the end doubles the diamonds, which are granted before
 * the screen closes (shown from its placement or through the ad manager).
 */
public final class PlayingTimeAdListener extends AdCallbacks.AdListener2 {
    private final PlayingTimeTaskFinishActivity activity;

    public PlayingTimeAdListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = activity;
    }

    private boolean rewarded;

    @Override
    public void onRewarded(int amount, @Nullable String type) {
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        activity.loadingAdView.setVisibility(View.GONE);
        if (rewarded) {
            activity.rewardAmount *= 2;
            activity.grantDiamonds();
            activity.finish();
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        activity.loadingAdView.setVisibility(View.GONE);
    }
}
