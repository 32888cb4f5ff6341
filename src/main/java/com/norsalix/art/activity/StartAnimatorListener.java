package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the card event's start-button pulse: the button settles back at full size.
 */
public final class StartAnimatorListener extends AnimatorListenerAdapter {
    public final CardEventActivity activity;

    public StartAnimatorListener(CardEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.vgStart != null) {
            activity.vgStart.setScaleX(1f);
            activity.vgStart.setScaleY(1f);
        }
    }
}
