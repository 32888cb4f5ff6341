package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;

/**
 * Moves a screen's reward text up and out of sight as its animator runs from 0 to 1; at the end
 * the text is hidden. kind tells which screen's text (2: the feedback coin reward).
 */
public final class ActivityAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FeedbackActivity activity;
    private final int kind;

    public ActivityAnimatorUpdateListener(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        View text = activity.tvRewardTotalCoinCount;
        float rise = -64 * text.getResources().getDisplayMetrics().density;
        text.setTranslationY(rise * fraction);
        text.setAlpha(1f - fraction);
        if (fraction >= 1f) {
            text.setVisibility(View.GONE);
            text.setAlpha(1f);
            text.setTranslationY(0f);
        }
    }
}
