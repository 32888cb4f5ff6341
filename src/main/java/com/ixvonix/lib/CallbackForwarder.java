/*
 * Adapts one UnaryFunction to both ThrowingConsumer and the Play services OnSuccessListener, so a
 * value arriving through either accept or onSuccess goes to the same wrapped function and nothing
 * is returned to the caller.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CallbackForwarder implements ThrowingConsumer, OnSuccessListener {

    public final UnaryFunction callback;

    public CallbackForwarder(UnaryFunction unaryFunction) {
        this.callback = unaryFunction;
    }

    @Override
    public final void accept(Object obj) {
        UnaryFunction callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        UnaryFunction callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }
}
