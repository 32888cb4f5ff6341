// Stand-in for BidMachine's io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection, as
// far as the app's shared dispatchers name it: they only pass it between the SDK's own internal
// callbacks, and the SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.media3.exoplayer.trackselection;

public class RandomTrackSelection {
    public static class Factory {
        public static io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection a(Object a0, Object a1) {
            return null;
        }
    }
}
