/*
 * Shared LottieJsonReader key sets: one matching only "a", another matching "fc", "sc", "sw" and
 * "t".
 */
package com.ixvonix.lib;

public final class ReaderOptions {
    public static LottieJsonReader.Options singleKeyOptions = LottieJsonReader.Options.of("a");
    public static LottieJsonReader.Options fieldOptions = LottieJsonReader.Options.of("fc", "sc", "sw", "t");
}
