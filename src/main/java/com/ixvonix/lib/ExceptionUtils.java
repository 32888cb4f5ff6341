package com.ixvonix.lib;

/**
 * Small text and hash helpers: a message prefix followed by an exception's message, the end of a
 * toString, and one step of a hashCode.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /** The prefix followed by the exception's message. */
    public static String describe(Throwable e, StringBuilder prefix) {
        return prefix.append(e.getMessage()).toString();
    }

    public static String wrap(Throwable e, StringBuilder prefix) {
        return describe(e, prefix);
    }

    public static String appendMessage(Throwable e, StringBuilder prefix) {
        return describe(e, prefix);
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static String finish(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** (result + value's hash) * multiplier, one step of a hashCode over several fields. */
    public static int hashStep(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}
