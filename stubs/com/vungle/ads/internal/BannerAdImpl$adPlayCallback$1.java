// Stand-in for Vungle (Liftoff)'s internal class
// com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1 (a name the SDK's build gave it). The app's
// shared dispatchers name it only to hand the SDK's own internal callbacks on; the SDK code that
// would call them is not rebuilt, so they do nothing here.
package com.vungle.ads.internal;

public class BannerAdImpl$adPlayCallback$1 {
    public static void b(Object a0) {
    }
    public static void d(Object a0) {
    }
    public static void e(Object a0, Object a1) {
    }
}
