// Stand-in for BidMachine's analytics network client (its io.bidmachine.analytics.tracker.network
// classes, renamed into com.ixvonix.lib by the app's build), as far as the app's shared
// dispatchers name it: they only pass a call and its result between the SDK's own internal
// callbacks, and the SDK code that would call them is not rebuilt, so they do nothing here.
package com.ixvonix.lib;

public class AnalyticsNetworkClient {
    public static class Call {
        public static void handle(Object a0, Object a1) {
        }
    }
}
