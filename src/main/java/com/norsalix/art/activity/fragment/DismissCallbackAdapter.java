package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import com.ixvonix.lib.Provider;

/**
 * Adapts a Provider to the dismiss listener, calling it once per onDismiss.
 */
public final class DismissCallbackAdapter implements BaseDialogFragment.DismissListener {
    public final Provider<Unit> callback;

    @Override
    public final void onDismiss() {
        this.callback.invoke();
    }

    public DismissCallbackAdapter(Provider<Unit> callback) {
        this.callback = callback;
    }
}
