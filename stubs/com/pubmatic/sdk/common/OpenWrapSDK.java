// Stand-in for PubMatic's com.pubmatic.sdk.common.OpenWrapSDK: the SDK's settings. No bids are asked
// for here, so it only keeps the application info the app hands it.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {
    private static POBApplicationInfo applicationInfo;

    private OpenWrapSDK() {
    }

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }
}
