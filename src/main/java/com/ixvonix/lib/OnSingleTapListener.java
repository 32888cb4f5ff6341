package com.ixvonix.lib;

/**
 * Told of a single tap on a view that otherwise keeps its touches (such as a scroll view).
 */
public interface OnSingleTapListener {
    void onSingleTap();
}
