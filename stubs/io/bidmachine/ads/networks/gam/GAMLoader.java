// Stand-in for BidMachine's io.bidmachine.ads.networks.gam.GAMLoader, as far as the app's shared
// dispatchers name it: they only pass it between the SDK's own internal callbacks, and the SDK code
// that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.ads.networks.gam;

public class GAMLoader {
    public static class b {
        public static void a(Object a0, Object a1, Object a2) {
        }
    }

    public static class c {
    }
}
