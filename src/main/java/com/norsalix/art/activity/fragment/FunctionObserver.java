/*
 * Adapts a UnaryFunction into a LiveData Observer: onChanged passes each value to the function's
 * invoke and discards the result. Equality and hashing both come from the wrapped function, so two
 * wrappers built around the same function compare equal and hash alike.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Function;
import com.ixvonix.lib.FunctionAdapter;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionObserver implements Observer<Object>, FunctionAdapter {

    @NotNull
    public final UnaryFunction function;

    public FunctionObserver(@NotNull UnaryFunction unaryFunction) {
        this.function = unaryFunction;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Accepts any Observer that also exposes a function delegate, not only this class, and
        // compares only the delegates.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
