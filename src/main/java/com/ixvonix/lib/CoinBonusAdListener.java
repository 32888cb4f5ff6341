package com.ixvonix.lib;

import android.view.View;
import com.norsalix.art.activity.CoinBonusActivity;
import org.jetbrains.annotations.Nullable;

/**
 * The rewarded video of the coin bonus after a finished task: a video watched to the end doubles the bonus (shown from its placement or through the ad manager).
 */
public final class CoinBonusAdListener extends AdCallbacks.AdListener2 {
    private final CoinBonusActivity activity;

    public CoinBonusAdListener(CoinBonusActivity activity) {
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
            activity.grantDoubleBonus();
        }
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        activity.loadingAdView.setVisibility(View.GONE);
    }
}
