package com.ixvonix.lib;

/**
 * Told how the user chose to share a card.
 */
public interface ShareListener {
    void onSharePicturesOnly();
}
