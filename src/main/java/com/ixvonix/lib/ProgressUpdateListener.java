package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

/**
 * Kind 3: the "+N" diamond notice of PlayingTimeTaskFinishActivity rises 80 dp and shrinks to half
 * its size as the progress runs from 0 to 1.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayingTimeTaskFinishActivity activity;
    public final int kind;

    public ProgressUpdateListener(PlayingTimeTaskFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        float rise = 80f * activity.getResources().getDisplayMetrics().density;
        activity.tvDiamondRewardNotifyView.setTranslationY(-rise * progress);
        float scale = 1f - 0.5f * progress;
        activity.tvDiamondRewardNotifyView.setScaleX(scale);
        activity.tvDiamondRewardNotifyView.setScaleY(scale);
    }
}
