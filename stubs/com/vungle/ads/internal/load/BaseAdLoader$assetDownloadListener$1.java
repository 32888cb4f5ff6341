// Stand-in for Vungle (Liftoff)'s internal class
// com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1 (a name the SDK's build gave
// it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the
// SDK code that would call them is not rebuilt, so they do nothing here.
package com.vungle.ads.internal.load;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void b(Object a0, Object a1) {
    }
}
