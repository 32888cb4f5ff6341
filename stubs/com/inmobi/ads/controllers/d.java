// Stand-in for InMobi's internal class com.inmobi.ads.controllers.d (a name the SDK's build gave
// it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.inmobi.ads.controllers;

public class d {
    public static void B(Object a0, Object a1) {
    }
    public static void z(Object a0, Object a1) {
    }
}
