// Stand-in for InMobi's internal class com.inmobi.media.g6 (a name the SDK's build gave it). The
// app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the SDK code
// that would call them is not rebuilt, so they do nothing here.
package com.inmobi.media;

public class g6 {
    public static void a(Object a0, Object a1, Object a2) {
    }
    public static void b(Object a0, Object a1) {
    }
    public static void c(Object a0, Object a1) {
    }
}
