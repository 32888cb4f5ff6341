package com.ixvonix.lib;

/**
 * Told when the player confirms the event unlock guide, so the caller can go on to the event.
 */
public interface OnEventGuideDialogListener {
    void onConfirm();
}
