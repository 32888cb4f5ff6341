// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration: what the SDK reports when its
// initialisation is done. The app reads nothing from it.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
