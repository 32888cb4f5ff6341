package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a one-argument function as a LiveData Observer. Equality and hash follow the wrapped
 * function, so two wrappers of the same callback compare equal.
 */
public final class CallbackObserver implements Observer, FunctionAdapter {
    public final UnaryFunction callback;

    public CallbackObserver(UnaryFunction unaryFunction) {
        callback = unaryFunction;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof Observer && ((obj instanceof FunctionAdapter)) && Intrinsics.areEqual(callback, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    /**
     * Passes each value to the callback and ignores its result.
     */
    @Override
    public final void onChanged(Object obj) {
        callback.invoke(obj);
    }
}
