// Stand-in for Chartboost's internal class com.chartboost.sdk.impl.o1 (a name the SDK's build gave
// it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.chartboost.sdk.impl;

public class o1 {
    public static void d(Object a0, Object a1) {
    }
    public static void e(Object a0, Object a1) {
    }
}
