/*
 * Static forwarders to Intrinsics, each passing its arguments straight through with no logic of
 * its own, so failures and results are those of the Intrinsics member called.
 */
package com.ixvonix.lib;

/**
 * Another name some files use for the app's copy of Kotlin's null checks; each member is the
 * Intrinsics one it stands for.
 */
public final class NullChecks {

    /**
     * Private so the class holds only static members and is never instantiated.
     */
    private NullChecks() {
    }

    /** checkNotNullExpressionValue. */
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter. */
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNull. */
    public static void checkNotNullValue(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void throwUninitialized(String propertyName) {
        // Adds no throw of its own: whether it returns depends on the Intrinsics member alone.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** areEqual. */
    public static boolean areEqual(Object first, Object second) {
        // Returns the Intrinsics result as is, with no null handling added here.
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue. */
    public static void checkExpression(Object value, String expression) {
        // Same call as checkExpressionNotNull under a second name.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull. */
    public static void checkNotNull(Object value) {
        // Duplicates checkNotNullValue.
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullParameter. */
    public static void checkParameter(Object value, String paramName) {
        // Duplicates checkParameterNotNull.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void throwUninitializedProperty(String propertyName) {
        // Duplicates throwUninitialized.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
