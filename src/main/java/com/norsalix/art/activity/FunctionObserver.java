package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionHolder;
import com.ixvonix.lib.FunctionType;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a UnaryFunction to a LiveData Observer. Equality and hash follow the wrapped function, so
 * two wrappers around the same function compare equal.
 */
public final class FunctionObserver implements Observer, FunctionHolder {
    public final UnaryFunction function;

    public FunctionObserver(UnaryFunction unaryFunction) {
        this.function = unaryFunction;
    }

    @Override // com.ixvonix.lib.FunctionHolder
    @NotNull
    public final FunctionType<?> getFunction() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // The other object must be both an Observer and a FunctionHolder, otherwise it is never
        // equal.
        return (obj instanceof Observer) && (obj instanceof FunctionHolder) && Intrinsics.a(this.function, ((FunctionHolder) obj).getFunction());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
