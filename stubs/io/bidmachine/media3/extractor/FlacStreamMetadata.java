// Stand-in for BidMachine's io.bidmachine.media3.extractor.FlacStreamMetadata, as far as the app's
// shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and the
// SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.media3.extractor;

public class FlacStreamMetadata {
    public int sampleRate;
    
    /** The sample a time falls on: time in microseconds times samples per second. */
    public long getSampleNumber(long timeUs) {
        return timeUs * sampleRate / 1000000L;
    }
}
