package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pulls the neighbouring banners [offsetPx] towards the middle, so they peek in at the sides,
 * and shrinks them a little.
 */
class BannerPageTransformer(val offsetPx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offsetPx * position
        val scale = 1f - 0.1f * abs(position).coerceAtMost(1f)
        page.scaleY = scale
    }
}
