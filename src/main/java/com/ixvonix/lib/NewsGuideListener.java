package com.ixvonix.lib;

/**
 * Told when the user closes the news page guide.
 */
public interface NewsGuideListener {
    void onClose();
}
