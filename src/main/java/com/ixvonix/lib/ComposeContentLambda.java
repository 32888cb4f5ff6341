package com.ixvonix.lib;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeContentLambda extends ArityLambda implements TwoArgFunction {
    public static final ComposeContentLambda INSTANCE = new ComposeContentLambda();

    public ComposeContentLambda() {
        // Arity 2 matches invoke, whose second argument must be a Number or the unboxing cast
        // throws ClassCastException.
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        composer.A(-1033960949);
        ComposeOperation operation = ComposerKt.a;
        ComposableLambdaImpl content = ComposableLambdas.create(null, null, composer, 3);
        composer.I();
        return content;
    }
}
