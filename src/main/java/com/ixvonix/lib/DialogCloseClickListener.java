package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog's close button: the dialog is dismissed, with nothing else to report.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public DialogCloseClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
