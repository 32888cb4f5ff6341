package com.ixvonix.lib;

/**
 * Another name some files use for the app's log (Logger2).
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void logError(String tag, String message) {
        Logger2.error(tag, message);
    }

    /** Logs the three parts joined, as a debug line. */
    public static void logJoined(String first, String second, String third, String tag) {
        Logger2.debug(tag, first + second + third);
    }
}
