/*
 * Runs the pulse with one ObjectAnimator on the view's alpha. It is created on the first start and
 * kept in pulse until stopped.
 */
package com.norsalix.art.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The "double hints" reward badge of the library. While started it pulses to draw the eye.
 */
class LibraryDoubleHintsView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var pulse: ObjectAnimator? = null

    fun setStarted(started: Boolean) {
        if (started) {
            // The null check turns repeated starts into no-ops, so a second animator is never
            // created.
            if (pulse == null) {
                // Each 1200 ms cycle goes 1 to 0.5 and back to 1, and repeats until
                // setStarted(false).
                pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f, 1f).apply {
                    duration = 1200L
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
            }
        } else {
            // Cancelling leaves alpha wherever the pulse stopped, between 1 and 0.5, so it is
            // reset to fully opaque.
            pulse?.cancel()
            pulse = null
            alpha = 1f
        }
    }
}
