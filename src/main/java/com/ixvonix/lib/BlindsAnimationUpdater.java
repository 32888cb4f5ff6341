package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.ModuleEventFinishActivity;

/**
 * Scales views with the animated value. The kind says whose views: 1 the start button of the card
 * event, 2 the description, light and diamond of the module event finish screen (popping up from
 * nothing), 6 the gift text of the today row of the daily list.
 */
public final class BlindsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public BlindsAnimationUpdater(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 1: {
                scale(((CardEventActivity) target).vgStart, value);
                return;
            }
            case 2: {
                ModuleEventFinishActivity activity = (ModuleEventFinishActivity) target;
                scale(activity.descriptionView, value);
                scale(activity.lightImage, value);
                scale(activity.diamondImage, value);
                return;
            }
            default: {
                scale(((DailyDetailAdapter.TodayColorizeViewHolder) target).getGiftTextView(), value);
            }
        }
    }

    private static void scale(View view, float value) {
        if (view != null) {
            view.setScaleX(value);
            view.setScaleY(value);
        }
    }
}
