package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the princess event's start-button pulse: the button settles back at full size.
 */
public final class StartButtonAnimatorListener extends AnimatorListenerAdapter {
    public final PrincessEventFragment fragment;

    public StartButtonAnimatorListener(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.startGroup != null) {
            fragment.startGroup.setScaleX(1f);
            fragment.startGroup.setScaleY(1f);
        }
    }
}
