package com.norsalix.art.activity.fragment;

import org.jetbrains.annotations.Nullable;

/**
 * A dialog that ends with a yes or no answer, told to its listener.
 */
public abstract class ResultFragment extends BaseDialogFragment {
    @Nullable
    public Listener listener;

    public interface Listener {
        void onResult(boolean success);
    }

    /**
     * Tells the listener and closes the dialog.
     */
    public final void finishWithResult(boolean success) {
        if (listener != null) {
            listener.onResult(success);
        }
        dismissAllowingStateLoss();
    }
}
