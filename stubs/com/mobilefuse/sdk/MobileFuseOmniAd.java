// Stand-in for MobileFuse's com.mobilefuse.sdk.MobileFuseOmniAd, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.mobilefuse.sdk;

public class MobileFuseOmniAd {
    public static void g(Object a0, Object a1) {
    }

    public static class AdState {
    }
}
