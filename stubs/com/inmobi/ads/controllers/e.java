// Stand-in for InMobi's internal class com.inmobi.ads.controllers.e (a name the SDK's build gave
// it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.inmobi.ads.controllers;

public class e {
    public static void l(Object a0, Object a1) {
    }
    public static void n(Object a0, Object a1) {
    }
}
