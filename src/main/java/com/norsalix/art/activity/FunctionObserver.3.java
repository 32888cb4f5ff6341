package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionReferenceHolder;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LambdaFunction;
import com.ixvonix.lib.NextTaskUpdateFunction;
import com.ixvonix.lib.UnaryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LiveData observer that forwards each value to a wrapped function. Its identity comes from that
 * function, not from this wrapper.
 */
public final class FunctionObserver implements Observer, FunctionReferenceHolder {
    public final UnaryFunction function;

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Equal only to another observer that also exposes a function delegate, and only when the
        // two functions are equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionReferenceHolder)) {
            return Intrinsics.a(this.function, ((FunctionReferenceHolder) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashed on the same function that equals compares, which keeps the equals/hashCode
        // contract.
        return this.function.hashCode();
    }

    public FunctionObserver(NextTaskUpdateFunction nextTaskUpdateFunction) {
        this.function = nextTaskUpdateFunction;
    }

    @Override
    @NotNull
    public final LambdaFunction<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is passed through without a null check or conversion.
        this.function.invoke(obj);
    }
}
