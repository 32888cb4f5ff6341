package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Repeats the pulse of the today row's unopened gift every 1.5 s while the gift still shows.
 */
class AnimatorEndListener(
    private val holder: DailyDetailAdapter.TodayColorizeViewHolder,
    private val animator: ValueAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.giftTextView.postDelayed({
            if (holder.giftTextView.visibility == View.VISIBLE && holder.giftTextView.isAttachedToWindow) {
                animator.start()
            }
        }, 1500L)
    }
}
