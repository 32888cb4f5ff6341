/*
 * Forwards the reward that the AdMob SDK reports to an optional ad listener, passing the reward's
 * amount and type. When no listener is held, the reward is dropped. The source value is only
 * stored.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passes an earned reward on to the ad listener, with its amount and type.
 */
public final class ListenerDispatcher implements OnUserEarnedRewardListener {
    @Nullable
    public final AdCallbacks.AdListener2 listener;
    public final int source;

    public ListenerDispatcher(@Nullable AdCallbacks.AdListener2 listener, int source) {
        this.listener = listener;
        this.source = source;
    }

    @Override
    public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
        if (listener != null) {
            listener.onAdReward(rewardItem.getAmount(), rewardItem.getType());
        }
    }
}
