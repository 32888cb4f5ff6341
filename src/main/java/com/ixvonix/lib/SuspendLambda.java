package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A suspend lambda whose arity is fixed when it is constructed.
 */
public abstract class SuspendLambda extends ContinuationBase implements ArityFunction<Object> {
    private final int arity;

    public SuspendLambda(int i, @Nullable Continuation2<Object> continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    @NotNull
    public String toString() {
        // With no completion, the lambda is rendered by LambdaRenderer. Otherwise the base class's
        // toString is used.
        if (getCompletion() == null) {
            ReflectionSupport.factory.getClass();
            String renderLambdaToString = LambdaRenderer.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }

    public SuspendLambda(int i) {
        this(i, null);
    }
}
