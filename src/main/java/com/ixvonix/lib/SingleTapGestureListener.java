/*
 * Forwards each completed single tap on a ClickableHorizontalScrollView to the OnSingleTapListener
 * the view holds at that moment; the listener is read fresh on every tap.
 */
package com.ixvonix.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.common.firebase.remoteconfig.validation.customview.ClickableHorizontalScrollView;

import org.jetbrains.annotations.NotNull;

/**
 * Passes single taps on the scroll view to its OnSingleTapListener.
 */
public final class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    @NotNull
    public final ClickableHorizontalScrollView view;
    public final int flags;

    public SingleTapGestureListener(@NotNull ClickableHorizontalScrollView view, int flags) {
        this.view = view;
        this.flags = flags;
    }

    @Override
    public boolean onSingleTapUp(@NotNull MotionEvent e) {
        OnSingleTapListener listener = view.getOnSingleTapListener();
        // With no listener the tap is reported as not consumed, so the gesture detector's caller
        // may handle it.
        if (listener == null) {
            return false;
        }
        listener.onSingleTap();
        return true;
    }
}
