package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.NetworkErrorDialog;

/**
 * The "try again" button of the network error dialog: the dialog is dismissed and its listener
 * asked to retry.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final NetworkErrorDialog dialog;

    public RetryClickListener(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        NetworkErrorDialog.RetryListener listener = dialog.listener;
        if (listener != null) {
            listener.onRetry();
        }
    }
}
