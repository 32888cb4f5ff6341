// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdk: starting the SDK. There is no ad server to
// reach here, so there is nothing to set up: the MAX ad stand-ins work without it.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
    }

    /** Told when the SDK's initialisation is done. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
