package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner of the task lists; what it leads to is told to its listener.
 */
public abstract class BaseBanner extends FrameLayout {

    /** Told when the badge task of a banner is tapped. */
    public interface Listener {
        void onBadgeTaskClick(BadgeTask task);
    }

    public Listener listener;

    public BaseBanner(Context context) {
        super(context);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
