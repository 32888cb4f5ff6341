package com.ixvonix.lib;

/**
 * Told what the user did with the daily calendar guide dialog: confirmed it, closed it, or let
 * it go away.
 */
public interface GuideDialogListener {
    void onConfirm();

    void onClose();

    void onDismiss();
}
