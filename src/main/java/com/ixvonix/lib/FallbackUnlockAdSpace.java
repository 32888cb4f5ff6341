/*
 * Builds an "ad_space_unlock" space holding one SmaatoRewardedAd, with cap 1 and priority 7. It
 * has no mediation check and reads no remote config, so every call yields the same setup.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

public final class FallbackUnlockAdSpace extends Lambda implements Provider {

    public static final FallbackUnlockAdSpace INSTANCE = new FallbackUnlockAdSpace();

    public FallbackUnlockAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AdSpace(
                "ad_space_unlock",
                CollectionsKt.listOf(new SmaatoRewardedAd()),
                new FrequencyCap(1),
                7
        );
    }
}
