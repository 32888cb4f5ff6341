/*
 * Adapts a Kotlin no-argument function to BaseDialogFragment.DismissListener, so each onDismiss
 * call invokes the stored callback once.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackAdapter implements BaseDialogFragment.DismissListener {
    public final Function0<Unit> callback;

    @Override
    public final void onDismiss() {
        this.callback.invoke();
    }

    public DismissCallbackAdapter(Function0<Unit> callback) {
        this.callback = callback;
    }
}
