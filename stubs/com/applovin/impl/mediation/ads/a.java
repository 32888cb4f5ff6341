// Stand-in for AppLovin's internal class com.applovin.impl.mediation.ads.a (a name the SDK's build
// gave it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on;
// the SDK code that would call them is not rebuilt, so they do nothing here.
package com.applovin.impl.mediation.ads;

public class a {
    public static class a_2 {
    }
}
