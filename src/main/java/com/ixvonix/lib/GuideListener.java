package com.ixvonix.lib;

/**
 * Told when the user taps a guide's "go" button.
 */
public interface GuideListener {
    void onGoClick();
}
