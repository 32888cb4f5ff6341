/*
 * Adapts a UnaryFunction to a LiveData Observer, passing each changed value straight to the
 * function.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final UnaryFunction function;

    public FunctionObserver(UnaryFunction updater) {
        this.function = updater;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Equality and hashCode both follow the wrapped function, so two observers wrapping the
        // same function compare equal.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? NullChecks.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The function's return value is discarded.
        this.function.invoke(obj);
    }
}
