package com.ixvonix.lib;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * Renders a lambda as Kotlin does in toString, from its class and its function type.
 */
public final class LambdaRenderer {

    private LambdaRenderer() {
    }

    public static String renderLambdaToString(FunctionBase<?> lambda) {
        return Reflection.renderLambdaToString(lambda);
    }
}
