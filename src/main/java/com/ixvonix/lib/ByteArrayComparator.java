/*
 * Orders byte arrays by length first and then by their first differing signed byte, so {1} sorts
 * before {0, 0} and {-1} before {1}.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator<byte[]> {
    @Override // java.util.Comparator
    public final int compare(byte[] left, byte[] right) {
        byte[] leftBytes = left;
        byte[] rightBytes = right;
        // Length alone decides unequal sizes, whatever the contents.
        if (leftBytes.length != rightBytes.length) {
            return leftBytes.length - rightBytes.length;
        }
        for (int i = 0; i < leftBytes.length; i++) {
            byte leftByte = leftBytes[i];
            byte rightByte = rightBytes[i];
            if (leftByte != rightByte) {
                return leftByte - rightByte;
            }
        }
        return 0;
    }
}
