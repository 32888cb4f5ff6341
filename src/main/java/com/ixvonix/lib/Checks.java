/*
 * Each method passes its arguments unchanged to the Intrinsics method of the same purpose. The
 * check methods throw when the value is null and return otherwise.
 */
package com.ixvonix.lib;

/**
 * Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics) under the names these
 * callers use.
 */
public final class Checks {

    private Checks() {
    }

    public static void throwUninitialized(String propertyName) {
        // Always throws, even though the signature returns void.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: true when both are null, otherwise first.equals(second).
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
