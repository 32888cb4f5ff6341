/*
 * Rewrites branch addresses inside IA-64 instruction bundles in place, 16 bytes at a time. For
 * each slot that the template marks as a branch, it extracts the 21-bit immediate, subtracts the
 * bundle's stream position, and writes the result back. totalBytes carries the stream position
 * across calls, so a buffer split over several calls is handled as one stream.
 */
package com.ixvonix.lib;

public final class Ia64BranchFilter implements BlockFilter {
    public static final int[] bundleTemplates = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7, 7,
            4, 4, 0, 0, 4, 4, 0, 0};
    public int totalBytes = 0;

    @Override
    public final int filter(int offset, byte[] buf, int length) {
        // end is the last start index for a full bundle, so a tail shorter than 16 bytes is left
        // untouched and excluded from the returned count.
        int end = offset + length - 16;
        int pos = offset;
        // Each 16-byte bundle holds three 41-bit slots; the template says which slots hold branches.
        while (pos <= end) {
            int slotMask = bundleTemplates[buf[pos] & 31];
            // The 5-bit template occupies the low bits, so the slots begin at bits 5, 46 and 87.
            int bitPos = 5;
            for (int slot = 0; slot < 3; slot++) {
                if (((slotMask >>> slot) & 1) != 0) {
                    int bytePos = bitPos >>> 3;
                    int bitRes = bitPos & 7;
                    long instr = 0;
                    // Reads 48 bits little-endian, which covers the 41-bit slot plus up to 7 bits
                    // of sub-byte offset.
                    for (int byteIndex = 0; byteIndex < 6; byteIndex++) {
                        instr |= (((long) buf[pos + bytePos + byteIndex]) & 255) << (byteIndex * 8);
                    }
                    long instrNorm = instr >>> bitRes;
                    if (((instrNorm >>> 37) & 15) == 5 && ((instrNorm >>> 9) & 7) == 0) {
                        int src = ((((int) (instrNorm >>> 36)) & 1) << 20) | ((int) ((instrNorm >>> 13) & 1048575));
                        // Positions are in 16-byte units. For example, src 0x10 at stream offset
                        // 0x40 gives (0x100 - 0x40) >>> 4 = 0x0C.
                        long dest = ((src << 4) - (this.totalBytes + pos - offset)) >>> 4;
                        // Clears the old immediate bits, inserts the new 20 low bits and the sign
                        // bit, then restores the bits below the slot start.
                        long patched = (((instrNorm & ~0x11ffffe000L) | ((dest & 1048575) << 13) | ((dest & 1048576) << 16)) << bitRes) | (((1 << bitRes) - 1) & instr);
                        for (int byteIndex = 0; byteIndex < 6; byteIndex++) {
                            buf[pos + bytePos + byteIndex] = (byte) (patched >>> (byteIndex * 8));
                        }
                    }
                }
                bitPos += 41;
            }
            pos += 16;
        }
        int processed = pos - offset;
        this.totalBytes += processed;
        return processed;
    }
}
