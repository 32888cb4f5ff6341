// Stand-in for BidMachine's internal class io.bidmachine.media3.exoplayer.source.b (a name the
// SDK's build gave it). The app's shared dispatchers name it only to hand the SDK's own internal
// callbacks on; the SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.media3.exoplayer.source;

public class b {
    public static void a(Object a0) {
    }
}
