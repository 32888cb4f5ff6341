package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.NetworkErrorDialog;

/**
 * The close button of the network error dialog: the dialog is dismissed and its listener told
 * that the user gave up.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final NetworkErrorDialog dialog;

    public CancelClickListener(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        NetworkErrorDialog.RetryListener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }
}
