/*
 * Adapts a java.util.Random supplied by subclasses to this library's random API by forwarding each
 * call to it.
 */
package com.ixvonix.lib;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public abstract class RandomBase extends RandomUtil {
    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of a random int: the mask is all ones for bitCount 1 to 32
        // and zero for 0, e.g. bitCount 3 shifts right by 29 and gives 0 to 7.
        return -bitCount >> 31 & this.getRandom().nextInt() >>> (32 - bitCount);
    }

    @NotNull
    public abstract Random getRandom();

    @Override
    public final int nextInt() {
        return this.getRandom().nextInt();
    }

    @Override
    public final int nextInt(int until) {
        return this.getRandom().nextInt(until);
    }

    @Override
    public final long nextLong() {
        return this.getRandom().nextLong();
    }
}
