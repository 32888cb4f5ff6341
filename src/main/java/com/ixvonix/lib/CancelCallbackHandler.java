/*
 * Wraps a function of Throwable as a cancellation handler that can itself be called as a function.
 * Both c and invoke hand the cause, which may be null, to the stored function, and invoke then
 * returns Unit. toString labels the handler as InvokeOnCancel with the wrapped function's class
 * name and this object's identity in hex.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelCallbackHandler extends bu {
    @NotNull
    public final UnaryFunction<Throwable, kotlin.Unit> handler;

    public CancelCallbackHandler(@NotNull UnaryFunction<? super Throwable, kotlin.Unit> unaryFunction) {
        // The parameter accepts any function taking a supertype of Throwable, and the unchecked
        // cast stores it under the narrower field type.
        this.handler = (UnaryFunction<Throwable, kotlin.Unit>) unaryFunction;
    }

    @Override
    public final void c(@Nullable Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public final Object invoke(Object obj) {
        c((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = StringBuilders.of("InvokeOnCancel[");
        builder.append(this.handler.getClass().getSimpleName());
        builder.append('@');
        builder.append(LibUtils.identityHexString(this));
        builder.append(']');
        return builder.toString();
    }
}
