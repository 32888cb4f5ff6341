/*
 * Builds an "ad_space_unlock" space holding one InterstitialAdController, with cap 1 and priority
 * 7, independent of mediation and remote config.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;

public final class NullUnlockAdSpace extends Lambda implements Provider {

    public static final NullUnlockAdSpace INSTANCE = new NullUnlockAdSpace();

    public NullUnlockAdSpace() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AdSpace(
                "ad_space_unlock",
                CollectionsKt.listOf(new InterstitialAdController()),
                new FrequencyCap(1),
                7
        );
    }
}
