/*
 * A GestureDetector that records whether a single tap has happened. It reports this through a
 * sticky flag on the listener it owns.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public final class TapGestureDetector extends GestureDetector {

    @NonNull
    public final TapListener tapListener;

    public static final class TapListener extends SimpleOnGestureListener {

        /**
         * Set once a tap ends and never cleared here, so callers must reset it themselves between
         * checks.
         */
        public boolean tapped;

        public TapListener() {
            this.tapped = false;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            this.tapped = true;
            // The default return value from the base listener is kept, so the event is not marked
            // as consumed.
            return super.onSingleTapUp(motionEvent);
        }
    }

    public TapGestureDetector(@NonNull Context context) {
        // The listener is created here so that the same instance goes to the detector and to the
        // tapListener field.
        this(context, new TapListener());
    }

    private TapGestureDetector(@NonNull Context context, @NonNull TapListener tapListener) {
        super(context, tapListener);
        this.tapListener = tapListener;
        // Long press is turned off, so a held press is not reported as a long press.
        setIsLongpressEnabled(false);
    }
}
