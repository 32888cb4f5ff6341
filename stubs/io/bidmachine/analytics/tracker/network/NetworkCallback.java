// Stand-in for BidMachine's internal network callback of its analytics tracker (the SDK's build
// gave it a short name). The app's shared dispatchers name it only to hand the SDK's own internal
// callbacks on; the SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.analytics.tracker.network;

public class NetworkCallback {
    public static void dispatch(NetworkCallback callback, e result) {
    }
}
