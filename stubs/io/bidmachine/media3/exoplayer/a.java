// Stand-in for BidMachine's internal class io.bidmachine.media3.exoplayer.a (a name the SDK's build
// gave it). The app's shared dispatchers name it only to hand the SDK's own internal callbacks on;
// the SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.media3.exoplayer;

public class a {
    public static void A(Object a0, Object a1) {
    }
    public static void a(Object a0, Object a1) {
    }
    public static void j(Object a0, Object a1) {
    }
    public static void o(Object a0, Object a1) {
    }
    public static void v(Object a0, Object a1) {
    }
    public static void z(Object a0, Object a1) {
    }

    public static class c {
        public static void g(Object a0, Object a1) {
        }
        public static void h(Object a0, Object a1) {
        }
    }
}
