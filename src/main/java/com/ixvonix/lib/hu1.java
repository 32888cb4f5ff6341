package com.ixvonix.lib;

/**
 * The short name some files use for the app's copy of Kotlin's null and equality checks;
 * each member is the Intrinsics one it stands for.
 */
public final class hu1 {

    private hu1() {
    }

    /** areEqual. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue. */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullExpressionValue. */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter. */
    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void n(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
