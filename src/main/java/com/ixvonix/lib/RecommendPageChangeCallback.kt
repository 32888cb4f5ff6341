package com.ixvonix.lib

import androidx.viewpager2.widget.ViewPager2
import com.norsalix.art.activity.fragment.EventFragment

/**
 * Keeps the fragment's current page in step with the pager, so auto scroll goes on from the page
 * the user swiped to.
 */
class RecommendPageChangeCallback(private val fragment: EventFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
    }
}
