package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvonix.lib.ActionRunnable;

/**
 * A guide overlay over a screen, shown for a moment and then hidden by its {@link Controller}.
 */
public class OverlayView extends FrameLayout {
    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the overlay for a given time (ActionRunnable kind 11 ends it). */
    public static final class Controller {
        private final OverlayView overlay;

        public Controller(OverlayView overlay) {
            this.overlay = overlay;
        }

        public void show(long millis) {
            overlay.setVisibility(View.VISIBLE);
            overlay.postDelayed(new ActionRunnable(this, 11), millis);
        }

        public void onDelayElapsed() {
            overlay.setVisibility(View.GONE);
        }
    }
}
