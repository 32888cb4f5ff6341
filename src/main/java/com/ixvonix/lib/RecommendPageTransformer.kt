package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pulls the neighbouring pages in by pageMargin pixels so they peek in at the sides, and shrinks
 * them a little.
 */
class RecommendPageTransformer(private val pageMargin: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -pageMargin * position
        val scale = 1f - 0.15f * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
    }
}
