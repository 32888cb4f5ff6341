package com.ixvonix.lib

import androidx.viewpager2.widget.ViewPager2
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Follows the library's banner pager: each page shown is reported, and automatic paging pauses
 * while the user drags the banners.
 */
class BannerPageChangeCallback(val fragment: PaintingTaskListContainerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val key = fragment.bannerPagerAdapter.getItemKey(position) ?: return
        fragment.bannerListener.onItemShown(key)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                fragment.stopBannerAutoScroll()
                fragment.stopCardAutoScroll()
            }
            ViewPager2.SCROLL_STATE_IDLE -> fragment.restartAutoScroll()
        }
    }
}
