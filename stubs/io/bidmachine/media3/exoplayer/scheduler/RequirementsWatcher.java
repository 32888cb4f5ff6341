// Stand-in for BidMachine's io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher, as far as
// the app's shared dispatchers name it: they only pass it between the SDK's own internal callbacks,
// and the SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.media3.exoplayer.scheduler;

public class RequirementsWatcher {
    public interface Listener {
        void onRequirementsStateChanged(io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher requirementsWatcher, int notMetRequirements);
    }

    public static class c {
        public static void a(Object a0) {
        }
    }
}
