/*
 * Builds in code a horizontal row of a fixed-size hint icon and an orange count label.
 * setNotifyCount fills the label from a string resource. startNotifyAnimation lifts and fades the
 * whole row at once, then hides it and restores its offset and opacity, so the next call starts
 * from the same place.
 */
package com.norsalix.art.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * The "+N" notice that shows how many hints a reward gave: it rises and fades away.
 */
public class RewardNotifyView extends LinearLayout {

    private final TextView countView;

    public RewardNotifyView(Context context) {
        this(context, null);
    }

    public RewardNotifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        AppCompatImageView icon = new AppCompatImageView(context);
        icon.setImageResource(R.drawable.ic_reward_hint);
        // Icon side is 24 dp in pixels, truncated to int; at density 2.75 this is 66.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        countView = new TextView(context);
        countView.setTextColor(0xFFFF7043);
        // The one-argument setTextSize takes scaled pixels, so the label follows the user's font
        // size.
        countView.setTextSize(20f);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows "+count". */
    public void setNotifyCount(int count) {
        countView.setText(getResources().getString(R.string.reward_notify_count, count));
    }

    /**
     * Lets the notice rise and fade out, then hides it and runs [endAction], if any.
     */
    public void startNotifyAnimation(@Nullable final Runnable endAction) {
        // Negative because translationY grows downward, so the row rises by 48 dp.
        float rise = -48 * getResources().getDisplayMetrics().density;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, rise),
                ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f));
        // One duration on the set applies to both animators, keeping the rise and the fade in
        // step.
        set.setDuration(1200L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Translation and alpha are reset after hiding; otherwise showing the view again
                // would leave it raised and invisible.
                setVisibility(View.GONE);
                setTranslationY(0f);
                setAlpha(1f);
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        set.start();
    }
}
