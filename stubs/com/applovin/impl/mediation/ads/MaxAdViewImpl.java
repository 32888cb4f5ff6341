// Stand-in for AppLovin's com.applovin.impl.mediation.ads.MaxAdViewImpl, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void k(Object a0, Object a1, Object a2) {
    }
}
