// Stand-in for BidMachine's internal class io.bidmachine.a (a name the SDK's build gave it). The
// app's shared dispatchers name it only to hand the SDK's own internal callbacks on; the SDK code
// that would call them is not rebuilt, so they do nothing here.
package io.bidmachine;

public class a {
    public static class d {
        public static void b(Object a0, Object a1) {
        }
    }
}
