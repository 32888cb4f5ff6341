package com.ixvonix.lib

import com.norsalix.art.banner.BannerInfo

/**
 * A banner showing several promotion cards in turn; [start] moves to the next card.
 */
class PromoBanner(info: BannerInfo, val items: List<BannerInfo>) : BannerItem(info) {
    var current: Int = 0
        private set

    fun start(adapter: BannerAdapter) {
        if (items.isEmpty()) return
        current = (current + 1) % items.size
        adapter.notifyDataSetChanged()
    }
}
