package com.ixvonix.lib;

import android.animation.ValueAnimator;

import com.norsalix.art.activity.ModuleEventFinishActivity;

/**
 * Kind 1: the gift of ModuleEventFinishActivity hops: at value 1 it is 24 dp up at full height,
 * at 0 it rests squashed to 0.9 height.
 */
public final class GiftAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ModuleEventFinishActivity activity;
    public final int kind;

    public GiftAnimationUpdateListener(ModuleEventFinishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        float lift = 24f * activity.getResources().getDisplayMetrics().density;
        activity.giftImage.setTranslationY(-lift * value);
        activity.giftImage.setScaleY(0.9f + 0.1f * value);
    }
}
