// Stand-in for AppLovin's com.applovin.impl.sdk.ad.AppLovinAdImpl, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.applovin.impl.sdk.ad;

public class AppLovinAdImpl {
    public static Object b(Object a0, Object a1, Object a2) {
        return null;
    }
}
