// Stand-in for BidMachine's io.bidmachine.media3.decoder.DecoderOutputBuffer, as far as the app's
// shared dispatchers name it: they only pass it between the SDK's own internal callbacks, and the
// SDK code that would call them is not rebuilt, so they do nothing here.
package io.bidmachine.media3.decoder;

public class DecoderOutputBuffer {
    public interface Owner<S extends io.bidmachine.media3.decoder.DecoderOutputBuffer> {
        void releaseOutputBuffer(S outputBuffer);
    }
}
