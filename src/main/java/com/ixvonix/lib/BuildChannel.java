package com.ixvonix.lib;

/**
 * Where this build is distributed: through a third-party channel, and whether under another
 * brand. A rebranded third-party build names itself after its apk and gives no feedback reward.
 */
public final class BuildChannel {
    private BuildChannel() {
    }

    public static boolean isThirdPartyChannel() {
        return FeatureFlags.START_TYPE_CHANNEL_ELVA.equals(FeatureFlags.channel);
    }

    public static boolean isRebranded() {
        return FeatureFlags.hasFeature("rebrand");
    }
}
