package com.ixvonix.lib;

/**
 * Told when a dialog has been dismissed, whatever closed it.
 */
public interface DismissCallback {
    void onDismiss();
}
