// Stand-in for AppLovin's com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl, as far as the app's
// shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static Object z(Object a0, Object a1) {
        return null;
    }
}
