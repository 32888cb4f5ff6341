// Stand-in for BidMachine's io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector, as
// far as the app's shared dispatchers name it: they only pass it between the SDK's own internal
// callbacks, and the SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {
    public static void E(Object a0, Object a1, Object a2) {
    }
    public static void R(Object a0, Object a1, Object a2) {
    }
    public static void i(Object a0, Object a1, Object a2) {
    }
    public static void k(Object a0, Object a1, Object a2) {
    }
    public static void t(Object a0, Object a1, Object a2) {
    }
}
