// Stand-in for Vungle (Liftoff)'s internal class com.vungle.ads.BannerAd$adPlayCallback$1 (a name
// the SDK's build gave it). The app's shared dispatchers name it only to hand the SDK's own
// internal callbacks on; the SDK code that would call them is not rebuilt, so they do nothing here.
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    public static void a(Object a0) {
    }
    public static void f(Object a0) {
    }
}
