package com.ixvonix.lib;

import androidx.fragment.app.DialogFragment;

/**
 * Closes a dialog a moment after it led to another screen, so that the dialog is not seen
 * vanishing before the new screen covers it. kind tells which dialog asked, for the log.
 */
public final class DelayedDialogAction implements Runnable {
    private final DialogFragment dialog;
    private final int kind;

    public DelayedDialogAction(DialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.isAdded()) {
            Logger2.log("DelayedDialogAction", "dismiss after leaving, kind " + kind);
            dialog.dismissAllowingStateLoss();
        }
    }
}
