// Stand-in for Vungle (Liftoff)'s internal class
// com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2 (a name the SDK's build gave it). The
// app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.vungle.ads.internal.load;

public class MraidJsLoader$downloadJs$1$2 {
    public static void a(Object a0, Object a1, Object a2) {
    }
}
