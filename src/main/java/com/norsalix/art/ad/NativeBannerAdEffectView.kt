/*
 * The effect type is read once from the XML attribute effect_type, and is 0 when the attribute is
 * absent. applyStyle shows either the text button or the icon button and, when the effect type
 * passed to it is 1, pulses the one shown. Callers must pass the type, since applyStyle never
 * reads the field. At most one pulse runs, because each call and each detach cancel the previous
 * one.
 */
package com.norsalix.art.ad

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixvonix.lib.AdStyle
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Holds a native ad's views and gives its call-to-action the look of the ad's [AdStyle]: a round
 * icon button for the "circle" button type, else the text button. With an [effectType] of 1 the
 * shown call-to-action pulses.
 */
class NativeBannerAdEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val effectType: Int

    private var pulse: ObjectAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NativeBannerAdEffectView)
        effectType = a.getInt(R.styleable.NativeBannerAdEffectView_effect_type, 0)
        a.recycle()
    }

    fun applyStyle(style: AdStyle, effectType: Int) {
        val button: View? = findViewById(R.id.ad_button)
        val buttonIcon: View? = findViewById(R.id.ad_button_icon)
        // Any button type other than exactly "circle" keeps the text button, and a missing view is
        // skipped.
        val circle = style.getButtonType() == "circle"
        button?.visibility = if (circle) View.GONE else View.VISIBLE
        buttonIcon?.visibility = if (circle) View.VISIBLE else View.GONE
        pulse?.cancel()
        pulse = null
        val target = if (circle) buttonIcon else button
        if (effectType == 1 && target != null) {
            // The view scales from 1 to 1.08 over 600 ms and back over 600 ms, so one full pulse
            // takes 1.2 s and repeats until cancelled.
            pulse = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f)
            ).apply {
                duration = 600L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, an infinite animator would keep running and hold the view after detach.
        pulse?.cancel()
        pulse = null
    }
}
