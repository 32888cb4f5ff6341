package com.ixvonix.lib;

/**
 * Told when the user confirms the daily guide prompt.
 */
public interface GuideActionListener {
    void onConfirm();
}
