package com.ixvonix.lib;

/**
 * Logs how long something took: the message so far, the milliseconds since start, then the
 * suffix.
 */
public final class TimingLogger {
    private TimingLogger() {
    }

    public static void logElapsed(long startMillis, StringBuilder message, String suffix, String tag) {
        Logger2.debug(tag, message.append(System.currentTimeMillis() - startMillis).append(suffix).toString());
    }
}
