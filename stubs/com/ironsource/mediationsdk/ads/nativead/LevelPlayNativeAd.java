// Stand-in for ironSource (LevelPlay)'s com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd,
// as far as the app's shared dispatchers name it: they only pass it between the SDK's own internal
// callbacks, and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void e(Object a0, Object a1) {
    }
}
