package com.ixvonix.lib;

/**
 * The app's copy of Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics). The checks
 * themselves are Kotlin's.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void checkNotNull(Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(object);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Joins two strings, the second first: k(".ext", "name") is "name.ext". */
    public static String k(String suffix, String prefix) {
        return prefix + suffix;
    }

    /** The message Kotlin gives when a non-null parameter is null. */
    public static String createParameterIsNullExceptionMessage(String paramName) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                + caller.getMethodName() + ", parameter " + paramName;
    }

    /** Drops the frames of the named class, and those above it, from the throwable's stack trace. */
    public static <T extends Throwable> T sanitizeStackTrace(String classNameToDrop, T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
        return throwable;
    }
}
