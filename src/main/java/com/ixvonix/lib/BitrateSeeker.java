package com.ixvonix.lib;

public final class BitrateSeeker extends BitrateSeekMap implements Mp3Seeker {
    public BitrateSeeker(long j, long j2, AudioFrameHeaders.Header header, boolean z) {
        super(j, j2, header.bitrate, header.frameSize, z);
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    /**
     * Example: 16,000 bytes past the data start at 128,000 bit/s give 1,000,000 us. Positions
     * before the start clamp to 0.
     */
    @Override
    public final long getTimeUs(long j) {
        // bytes past the data start, converted to bits and divided by the bit rate
        return Math.max(0L, j - this.dataStartPosition) * 8 * 1000000 / this.bitrate;
    }
}
