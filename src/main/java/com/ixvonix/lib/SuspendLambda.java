/*
 * Base for suspend lambdas: a ContinuationImpl that also records its arity for FunctionBase. Its
 * toString chooses between Reflection's lambda rendering and the base class's form, depending on
 * whether a completion continuation is present.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase<Object> {
    private final int arity;

    /**
     * The arity is fixed at construction and returned unchanged by getArity().
     */
    public SuspendLambda(int i, @Nullable Continuation<Object> continuation) {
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
        // With no completion, the lambda is rendered by Reflection. Otherwise the base class's
        // toString is used.
        if (getCompletion() == null) {
            Reflection.class.getClass();
            String renderLambdaToString = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }

    /**
     * Builds a lambda with no completion continuation, which makes toString use Reflection.
     */
    public SuspendLambda(int i) {
        this(i, null);
    }
}
