package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Forwards LiveData changes to the wrapped function.
public final class CallbackObserver implements Observer, FunctionAdapter {
    public final UnaryFunction callback;

    public CallbackObserver(@NotNull UnaryFunction callback) {
        this.callback = callback;
    }

    @NotNull
    @Override
    public Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Two observers wrapping the same function are equal, whichever wrapper class holds it.
        // hashCode follows the same function, so the two stay consistent.
        return obj instanceof Observer && obj instanceof FunctionAdapter
                && Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
