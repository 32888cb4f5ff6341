// Stand-in for AppLovin's internal class com.applovin.impl.og (a name the SDK's build gave it). The
// app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.applovin.impl;

public class og {
    public static void i(Object a0) {
    }
    public static void r(Object a0) {
    }
}
