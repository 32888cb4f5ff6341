/*
 * Decoder over track input and output buffers that also takes a position through setPositionUs.
 */
package com.ixvonix.lib;

public interface SeekablePlayer extends BaseDecoder<TrackInputBuffer, TrackOutputBuffer, TrackDecoderException> {
    void setPositionUs(long j);
}
