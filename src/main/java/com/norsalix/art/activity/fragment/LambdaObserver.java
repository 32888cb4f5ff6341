/*
 * Turns a one-argument function into a LiveData Observer by passing each onChanged value to it.
 * Equality and hashing both follow the wrapped function, so two wrappers around the same function
 * compare equal and hash alike.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LambdaObserver implements Observer, FunctionAdapter {
    public final UnaryFunction function;

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Equal only to objects that are both an Observer and a FunctionAdapter and whose delegate
        // equals this function. Anything else, including null, is unequal.
        return obj instanceof Observer && obj instanceof FunctionAdapter
                ? Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public LambdaObserver(UnaryFunction function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        // The function's return value is discarded.
        this.function.invoke(value);
    }
}
