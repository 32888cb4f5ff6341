/*
 * Holds reader state with no behavior of its own: an output target, a remaining byte count, a
 * state code and a position. It also keeps an 8-byte scratch array, a ByteDecoder and a queue of
 * pending segments.
 */
package com.ixvonix.lib;

import java.util.ArrayDeque;

public final class OggPageReader implements ElementReader {
    public ElementOutput output;
    public int bytesRemaining;
    public int state;
    public long position;
    public final byte[] scratch = new byte[8];
    /**
     * First-in, first-out queue of segments, each pairing a size with a granule position.
     */
    public final ArrayDeque<PendingSegment> segments = new ArrayDeque<>();
    public final ByteDecoder buffer = new ByteDecoder();

    public static final class PendingSegment {
        public final int size;
        public final long granulePosition;

        public PendingSegment(int size, long granulePosition) {
            this.size = size;
            this.granulePosition = granulePosition;
        }
    }
}
